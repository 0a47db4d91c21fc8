/*
 * Keeps itself in a static field from onCreate on, so getInstance returns null until the framework
 * has created the application. It also holds the adSplashShow flag, which SplashAdManager sets
 * while a splash screen exists.
 */
package com.northcube.sleepcycle;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application, named by the manifest.
 */
public class BookApplication extends Application {
    public static BookApplication instance;
    public boolean adSplashShow;

    public static BookApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public boolean isAdSplashShow() {
        return adSplashShow;
    }

    public void setAdSplashShow(boolean adSplashShow) {
        this.adSplashShow = adSplashShow;
    }
}
