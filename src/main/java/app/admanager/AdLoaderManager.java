/*
 * Loads express ads through TTAdLoader using the application context and hands them to an
 * ExpressAdListener. On failure it tells the listener first, then passes the error, with the ad's
 * code and position, to AdEventReporter. The instance is made lazily on the first getInstance call
 * and kept from then on.
 */
package app.admanager;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdLoader;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.northcube.sleepcycle.BookApplication;

import java.util.List;

import app.adcallback.ExpressAdListener;

/**
 * Loads ads from the ad SDK; load errors go to analytics.
 */
public class AdLoaderManager {
    public static AdLoaderManager instance;

    public static AdLoaderManager getInstance() {
        if (instance == null) {
            instance = new AdLoaderManager();
        }
        return instance;
    }

    public void loadExpressAd(String adPosition, String adCode, int count, float width, ExpressAdListener listener) {
        // Needs BookApplication.onCreate to have run, as getInstance returns null before it.
        Context context = BookApplication.getInstance().getContext();
        new TTAdLoader(context).loadExpressAd(adCode, count, width, new TTAdLoader.ExpressAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                listener.onAdError(code, message);
                AdEventReporter.getInstance().reportSdkError(context, adCode, code, message, adPosition);
            }

            @Override
            public void onExpressAdLoad(List<TTNativeExpressAd> ads) {
                listener.onAdsLoaded(ads);
            }
        });
    }
}
