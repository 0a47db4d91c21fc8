/*
 * Stores strings in the SharedPreferences file named after the app's package, in private mode. The
 * file is fetched through BookApplication's context on each call, so BookApplication.onCreate must
 * have run first.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.northcube.sleepcycle.BookApplication;

/**
 * The app's SharedPreferences.
 */
public class PreferenceStore {
    public static PreferenceStore instance;

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        Context context = BookApplication.getInstance().getContext();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes to disk later, but getString sees the value at once.
        getPreferences().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getPreferences().getString(key, "");
    }
}
