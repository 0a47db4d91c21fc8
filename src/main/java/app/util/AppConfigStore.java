/*
 * Opens the apk_config.json asset and maps it with Gson onto ApkConfig on every call, with nothing
 * cached. A missing or unreadable asset yields null, so callers must handle that.
 */
package app.util;

import android.content.Context;

import com.google.gson.Gson;
import com.northcube.sleepcycle.main.entity.ApkConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the APK's config from its assets.
 */
public class AppConfigStore {
    public static final String APK_CONFIG_ASSET = "apk_config.json";
    public static AppConfigStore instance;

    public static AppConfigStore getInstance() {
        if (instance == null) {
            instance = new AppConfigStore();
        }
        return instance;
    }

    /**
     * @return the APK's config, or null where it has none.
     */
    public ApkConfig getApkConfig(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(APK_CONFIG_ASSET), StandardCharsets.UTF_8)) {
            // The keys site_id and soft_id fill the fields of the same name; absent keys leave
            // them null.
            return new Gson().fromJson(reader, ApkConfig.class);
        } catch (IOException e) {
            return null;
        }
    }
}
