/*
 * Forwards its own create and destroy to AdSplashController, each after the framework's super
 * call. Between the two, SplashAdManager keeps BookApplication's splash flag set, so no further
 * splash counts as ready.
 */
package com.northcube.sleepcycle.main.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import app.admanager.AdSplashController;

/**
 * The splash ad screen; tells AdSplashController's callback of its create and destroy.
 */
public class AdSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSplashController.getInstance().dispatchCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdSplashController.getInstance().dispatchDestroy();
    }
}
