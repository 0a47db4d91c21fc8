/*
 * Acts as AdSplashController's callback: show starts the splash through the controller with the
 * application context. onCreate sets BookApplication's splash flag, and onDestroy clears both that
 * flag and the controller's callback, so the next show registers anew.
 */
package splashad;

import android.text.TextUtils;

import com.northcube.sleepcycle.BookApplication;

import app.admanager.AdSplashController;
import app.util.PreferenceStore;

/**
 * Shows the splash ad that AdConfigProvider stored.
 */
public class SplashAdManager implements AdSplashController.AdSplashCallback {
    public static SplashAdManager instance;

    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    /**
     * @return true when a splash source is stored and no splash is on screen.
     */
    public boolean isReady() {
        // Both must hold: a source stored under splash_source, which the splash tests find after a
        // received config, and no splash on screen.
        return !TextUtils.isEmpty(PreferenceStore.getInstance().getString("splash_source"))
                && !BookApplication.getInstance().isAdSplashShow();
    }

    public void show() {
        AdSplashController.getInstance().startSplash(BookApplication.getInstance().getContext(), this);
    }

    @Override
    public void onCreate() {
        BookApplication.getInstance().setAdSplashShow(true);
    }

    @Override
    public void onDestroy() {
        BookApplication.getInstance().setAdSplashShow(false);
        AdSplashController.getInstance().clearCallback();
    }
}
