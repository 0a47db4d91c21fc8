/*
 * Decides by a random draw whether an interstitial shows, then shows it at once or after the
 * config's delay. The ad comes from ExpressAdLoader: a held ad is reused, and otherwise one is
 * loaded on demand and shown when it arrives. Each ad goes into a new Dialog, and the dialog field
 * keeps the latest one, which isShowing and cancel act on.
 */
package app.admanager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.northcube.sleepcycle.adbyte.entity.AdConfig;

import java.util.Random;

import app.adcallback.ExpressAdListener;

/**
 * Shows the express ad that ExpressAdLoader holds as an interstitial dialog.
 */
public class InterstitialAdManager {
    public static InterstitialAdManager instance;
    public final Random random = new Random();
    public Dialog dialog;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * @param adOdds the chance, from 0 to 1, that an ad shows at all
     */
    public void showAd(double adOdds, AdConfig adConfig, Activity activity, String fromType) {
        // nextDouble is in [0, 1), so odds of 1 always show, 0 never shows, and 0.25 shows on
        // about one call in four.
        if (random.nextDouble() >= adOdds) {
            return;
        }
        Runnable show = () -> showExpressAd(adConfig, activity, fromType);
        // A null or empty delay shows the ad at once.
        if (TextUtils.isEmpty(adConfig.getDelayed_second())) {
            show.run();
            return;
        }
        AdDisplayManager displayManager = AdDisplayManager.getInstance();
        // The handler lives on AdDisplayManager and is made here on the main looper if it is
        // absent, so delayed shows are posted on that shared handler.
        if (displayManager.handler == null) {
            displayManager.handler = new Handler(Looper.getMainLooper());
        }
        // The delay is whole seconds as text, so "3" gives 3000 ms.
        displayManager.handler.postDelayed(show, Long.parseLong(adConfig.getDelayed_second()) * 1000);
    }

    public void showExpressAd(AdConfig adConfig, Activity activity, String fromType) {
        ExpressAdLoader loader = ExpressAdLoader.getInstance();
        if (loader.hasExpressAd()) {
            showDialog(activity, loader.expressAd);
            return;
        }
        loader.loadAd(fromType, adConfig.getAd_code(), new ExpressAdListener() {
            @Override
            public void onAdLoaded(TTNativeExpressAd ad) {
                showDialog(activity, ad);
            }
        });
    }

    public void showDialog(Activity activity, TTNativeExpressAd ad) {
        // Nothing shows for a missing ad or view, or when the activity is finishing.
        if (ad == null || ad.getExpressAdView() == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(ad.getExpressAdView());
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void cancel() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
