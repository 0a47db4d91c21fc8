/*
 * Splash callback interface covering errors, countdown ticks, clicks, shows, skips, timeout and
 * two load notifications, plus a query through which the caller reports whether its activity is
 * finishing.
 */
package app.adcallback;

import android.view.View;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * 启动广告回调
 */

public interface SplashAdListener {

    void onAdError(int errorCode, String message);

    void onADTick(long millisUntilFinished);

    void onAdClicked(View view);

    void onAdShow(View view);

    void onAdSkip();

    void onAdTimeOver();

    void onSplashAdLoad();

    void onSplashScreenAdLoad(String adCodeId, KsSplashScreenAd ad);

    boolean activityIsFinishing();
}
