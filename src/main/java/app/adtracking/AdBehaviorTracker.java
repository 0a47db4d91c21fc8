/*
 * Records when an express ad last loaded, on the boot-relative clock so wall-clock changes have no
 * effect, and lets ads show again once BLOCK_MILLIS have passed.
 */
package app.adtracking;

import android.os.SystemClock;

/**
 * Keeps an interstitial from following right on an express ad.
 */
public class AdBehaviorTracker {
    /** How long after an express ad loads no other ad is shown. */
    public static final long BLOCK_MILLIS = 30_000;
    public static AdBehaviorTracker instance;
    public Long expressAdLoadedAt;

    public static AdBehaviorTracker getInstance() {
        if (instance == null) {
            instance = new AdBehaviorTracker();
        }
        return instance;
    }

    public void onExpressAdLoaded() {
        expressAdLoadedAt = SystemClock.elapsedRealtime();
    }

    public boolean canShowAd() {
        // Null means nothing has loaded yet. After a load at 100 000 ms, a check at 129 999 blocks
        // and one at 130 000 allows.
        return expressAdLoadedAt == null || SystemClock.elapsedRealtime() - expressAdLoadedAt >= BLOCK_MILLIS;
    }
}
