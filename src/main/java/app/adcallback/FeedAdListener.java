/*
 * Callback interface reporting either an error code with message or a list of loaded feed ads.
 */
package app.adcallback;

import com.kwad.sdk.api.KsFeedAd;

import java.util.List;

public interface FeedAdListener {
    void onError(int code, String message);
    void onFeedAdsLoaded(List<KsFeedAd> ads);
}
