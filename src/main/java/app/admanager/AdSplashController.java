/*
 * Launches the ad splash activity and relays its create and destroy events to one registered
 * callback held in a lazily created shared instance. startSplash registers the callback and starts
 * the activity, and the dispatch methods forward to it. clearCallback must run before another
 * launch can happen.
 */
package app.admanager;

import android.content.Context;
import android.content.Intent;

import com.northcube.sleepcycle.main.ui.activity.AdSplashActivity;

public final class AdSplashController {
    public volatile static AdSplashController instance;

    public static AdSplashController getInstance() {
        synchronized (AdSplashController.class) {
            if (instance == null) {
                instance = new AdSplashController();
            }
            return instance;
        }
    }

    public AdSplashCallback callback;

    public interface AdSplashCallback {
        void onCreate();
        void onDestroy();
    }

    public void dispatchCreate() {
        if (callback != null) {
            callback.onCreate();
        }
    }

    public void dispatchDestroy() {
        if (callback != null) {
            callback.onDestroy();
        }
    }

    public void clearCallback() {
        callback = null;
    }

    public void startSplash(Context context, AdSplashCallback callback) {
        // A non-null callback means a splash is pending, so repeat requests are ignored.
        if (this.callback != null) {
            return;
        }
        this.callback = callback;
        Intent i = new Intent(context, AdSplashActivity.class);
        // Required when the context is not an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
