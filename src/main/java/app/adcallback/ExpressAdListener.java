/*
 * Base callback class whose hooks for show, click, error, close, single or batch load, and render
 * success or failure all have empty bodies, so subclasses and anonymous listeners override only
 * the events they need.
 */
package app.adcallback;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public abstract class ExpressAdListener {

    public void onAdShown(View view) {

    }

    public void onAdClicked(View view) {

    }

    public void onAdError(int code, String message) {

    }

    public void onAdClosed(View view) {

    }

    public void onAdLoaded(TTNativeExpressAd ad) {
    }

    public void onAdsLoaded(List<TTNativeExpressAd> ads) {
    }

    public void onRenderFailed(View view, String message, int code) {

    }

    public void onRenderSuccess(View view, float width, float height) {

    }
}
