/*
 * Abstract banner callback built on ExpressAdListener: subclasses must handle banner load, load
 * failure and size change, while the exposure and close hooks default to doing nothing.
 */
package app.adcallback;

import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * 横幅广告回调
 */
public abstract class BannerAdListener extends ExpressAdListener {

    public abstract void onBannerLoaded(UnifiedBannerView adView);
    public abstract void onBannerLoadFailed();
    public abstract void onBannerSizeChanged(View view, float width, float height);

    public void onBannerExposed() {}
    public void onBannerClosed() {}
}
