/*
 * Renders an express ad and reports its show and render-failure events under the position, type
 * and code set through the chained setters, with the source fixed at "1".
 */
package app.admanager;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdRenderBuilder {
    public String adPosition;
    public String adType;
    public String adCode;

    /**
     * The listener reads adPosition, adType and adCode when a callback fires rather than when
     * renderAd runs, so setters called later change what is reported; a null ad does nothing.
     */
    public void renderAd(TTNativeExpressAd expressAd) {
        String adSource = "1";

        if (expressAd != null) {
            expressAd.render();
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                    AdEventReporter.getInstance().reportAdEventSimple(adSource, adPosition, adType, adCode);
                }

                @Override
                public void onRenderFail(View view, String message, int errorCode) {
                    // The error code is sent as a decimal string, and the SDK message goes into
                    // the event field.
                    AdEventReporter.getInstance().reportAdEventWithError(adSource, adPosition, adType, adCode, errorCode + "", message);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                }
            });
        }
    }

    public AdRenderBuilder setAdType(String adType) {
        this.adType = adType;
        return this;
    }

    public AdRenderBuilder setAdPosition(String adPosition) {
        this.adPosition = adPosition;
        return this;
    }

    public AdRenderBuilder setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }
}
