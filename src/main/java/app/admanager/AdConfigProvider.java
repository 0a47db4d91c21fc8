/*
 * Builds AdConfig objects for the splash ad and keeps one of them as the current config in a
 * lazily created singleton. Each create method returns a new AdConfig with source "3" and a fixed
 * type. setCurrentConfig stores the chosen config in memory and writes its source and code to
 * PreferenceStore. onAdCodeConfigReceived is the path that installs the default type 6 config
 * through setCurrentConfig.
 */
package app.admanager;

import android.text.TextUtils;

import com.northcube.sleepcycle.adbyte.entity.AdConfig;
import com.northcube.sleepcycle.main.entity.AdCodeConfig;

import app.util.PreferenceStore;

/**
 * Ad configuration, stored for the splash ad.
 */
public class AdConfigProvider {
    public AdConfig currentConfig;
    public static AdConfigProvider instance;

    /**
     * Creates the instance on the first call, and later calls return the same object, so
     * currentConfig is shared across the app.
     */
    public static AdConfigProvider getInstance() {
        if (instance == null) {
            instance = new AdConfigProvider();
        }
        return instance;
    }

    public AdConfig createTypeThreeConfig() {
        AdConfig config = new AdConfig();

        config.setAd_source("3");
        config.setAd_type("3");
        config.setAd_code("");

        return config;
    }

    public AdConfig createTypeSixConfig() {
        AdConfig config = new AdConfig();

        config.setAd_source("3");
        config.setAd_type("6");
        config.setAd_code("");

        return config;
    }

    public AdConfig createTypeFiveConfig() {
        AdConfig config = new AdConfig();

        config.setAd_source("3");
        config.setAd_type("5");
        config.setAd_code("");

        return config;
    }

    /**
     * The only factory that sets a delay: delayed_second "3" together with ad_code "2" and type
     * "2".
     */
    public AdConfig createDelayedTypeTwoConfig() {
        AdConfig config = new AdConfig();

        config.setAd_source("3");
        config.setAd_type("2");
        config.setDelayed_second("3");
        config.setAd_code("2");

        return config;
    }

    public AdConfig createTypeFourConfig() {
        AdConfig config = new AdConfig();

        config.setAd_source("3");
        config.setAd_type("4");
        config.setAd_code("");

        return config;
    }

    /**
     * TextUtils.isEmpty(null) is true, so the condition is false and the else branch runs; the
     * result is source "3", empty code and type "6", the same values createDefaultConfig produces.
     */
    public AdConfig createFallbackConfig() {
        if (getCurrentConfig() == null) {
            createDefaultConfig();
        }

        String adSource = null;
        String adCode;
        if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null)) {
            adCode = null;
        } else {
            adSource = "3";
            adCode = "";
        }

        AdConfig config = new AdConfig();
        config.setAd_source(adSource);
        config.setAd_code(adCode);
        config.setAd_type("6");

        return config;
    }

    public AdConfig createDefaultConfig() {
        AdConfig config = new AdConfig();

        config.setAd_source("3");
        config.setAd_type("6");
        config.setAd_code("");

        return config;
    }

    /**
     * Returns null until setCurrentConfig has stored a config.
     */
    public AdConfig getCurrentConfig() {
        return currentConfig;
    }

    public AdConfig createTypeOneConfig() {
        AdConfig config = new AdConfig();

        config.setAd_source("3");
        config.setAd_type("1");
        config.setAd_code("");

        return config;
    }

    /**
     * Replaces the current config with createDefaultConfig's type 6 config and persists its source
     * and code.
     */
    public void onAdCodeConfigReceived(AdCodeConfig adCodeConfig) {
        setCurrentConfig(createDefaultConfig());
    }

    /**
     * A null config clears the in-memory value but leaves the previously stored splash_source and
     * splash_code preferences as they were.
     */
    public final void setCurrentConfig(AdConfig config) {
        currentConfig = config;

        if (currentConfig != null) {
            PreferenceStore.getInstance().putString("splash_source", currentConfig.getAd_source());
            PreferenceStore.getInstance().putString("splash_code", currentConfig.getAd_code());
        }
    }
}
