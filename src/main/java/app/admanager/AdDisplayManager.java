/*
 * Routes ad requests either to the interstitial manager or to the splash ad manager, and reports
 * or cancels ad display through one lazily created shared instance. maybeShowAd first asks the
 * behavior tracker for permission and, when refused, shows only a ready splash ad. Otherwise a
 * counter shared across calls sends some requests to a ready splash ad instead of the
 * interstitial. cancelAds stops the interstitial and clears pending work on the public handler
 * field.
 */
package app.admanager;

import android.app.Activity;
import android.os.Handler;

import com.northcube.sleepcycle.BookApplication;
import com.northcube.sleepcycle.adbyte.entity.AdConfig;

import app.adtracking.AdBehaviorTracker;
import splashad.SplashAdManager;

public class AdDisplayManager {
    public volatile static AdDisplayManager instance;

    public static AdDisplayManager getInstance() {
        synchronized (AdDisplayManager.class) {
            if (instance == null) {
                instance = new AdDisplayManager();
            }
            return instance;
        }
    }

    public boolean paused = false;
    /**
     * Starts at 1, so the counter reaches 3 on the second permitted attempt made while no
     * interstitial is showing, and 6 on the fifth.
     */
    public int showCounter = 1;

    public Handler handler;

    public boolean isPaused() {
        return paused;
    }

    public boolean isAdShowing() {
        // True if any of three sources reports activity: a showing interstitial, the ad switch's
        // enabled flag, or the application's splash flag.
        return InterstitialAdManager.getInstance().isShowing() || AdSwitch.getInstance().getEnabled()
                || BookApplication.getInstance().isAdSplashShow();
    }

    public void cancelAds() {
        InterstitialAdManager.getInstance().cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(0);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void maybeShowAd(double adOdds, AdConfig adConfig, Activity activity, String fromType) {
        if (!AdBehaviorTracker.getInstance().canShowAd()) {
            if (SplashAdManager.getInstance().isReady()) {
                SplashAdManager.getInstance().show();
            }
            return;
        }

        boolean interstitialShowing = InterstitialAdManager.getInstance().isShowing();

        if (!interstitialShowing) {
            showCounter++;
            // every third attempt prefers a ready splash ad over the interstitial
            if (showCounter % 3 == 0) {
                if (SplashAdManager.getInstance().isReady()) {
                    SplashAdManager.getInstance().show();
                    return;
                }
            }
            InterstitialAdManager.getInstance().showAd(adOdds, adConfig, activity, fromType);
        } else {
            if (SplashAdManager.getInstance().isReady()) {
                SplashAdManager.getInstance().show();
            }
        }
    }
}
