/*
 * Loads one express ad through AdLoaderManager and keeps it in a singleton until it is dismissed
 * or fails to render, and separately asks UserSession whether the ad state is ready. loadAd
 * overwrites the shared listener, position and code, so a later call redirects the results and
 * error reports of an earlier load. hasExpressAd tells callers whether an ad is held, and ready
 * holds the answer of the latest state query.
 */
package app.admanager;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.adcallback.ExpressAdListener;
import app.data.callback.ResultCallback;
import app.data.repository.UserSession;
import app.adtracking.AdBehaviorTracker;
import app.util.ScreenMetrics;

import java.util.List;

/**
 * Express ad loader (TT only).
 */
public class ExpressAdLoader {
    public ExpressAdListener listener;
    public TTNativeExpressAd expressAd;
    public String adPosition;
    public String adCode;
    /**
     * Reset to false on each loadAd and changed afterwards only by the state query callback.
     */
    public boolean ready = false;
    public static volatile ExpressAdLoader instance;

    public boolean hasExpressAd() {
        return expressAd != null;
    }

    public static ExpressAdLoader getInstance() {
        synchronized (ExpressAdLoader.class) {
            if (instance == null) {
                instance = new ExpressAdLoader();
            }
        }
        return instance;
    }

    public void loadAd(String adPosition, String adCode, ExpressAdListener listener) {
        this.listener = listener;
        this.adPosition = adPosition;
        this.adCode = adCode;

        float margin = 80;
        // Requests the screen width less 80, so a width of 1080 becomes 1000; the count argument
        // is 1.
        float width = ScreenMetrics.getInstance().getScreenWidth() - margin;

        AdLoaderManager.getInstance().loadExpressAd(adPosition, adCode, 1, width, new ExpressAdListener() {
            @Override
            public void onAdsLoaded(List<TTNativeExpressAd> ads) {
                // Requires a non-empty list, since get(0) throws on an empty one; any further ads
                // are ignored.
                expressAd = ads.get(0);
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        clearExpressAd();
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        // Reads the loader's current fields, which a later loadAd may have
                        // replaced, and reports source 1 and type 2 before dropping the ad.
                        AdEventReporter.getInstance().reportAdEventWithError("1", ExpressAdLoader.this.adPosition, "2", ExpressAdLoader.this.adCode, "" + code, message);
                        clearExpressAd();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                    }
                });

                expressAd.render();
                AdBehaviorTracker.getInstance().onExpressAdLoaded();

                // The listener is read when the callback runs, so the listener of the most recent
                // loadAd receives the ad.
                if (ExpressAdLoader.this.listener != null) {
                    ExpressAdLoader.this.listener.onAdLoaded(expressAd);
                }
            }
        });

        ready = false;
        UserSession.getInstance().queryAdState(this.adCode, this.adPosition, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                // Only the String "1" sets ready to true; any other String sets it false, and a
                // non-String result leaves it unchanged.
                if (result instanceof String) {
                    ready = ((String) result).equals("1");
                }
            }
        });
    }

    public void clearExpressAd() {
        expressAd = null;
    }
}
