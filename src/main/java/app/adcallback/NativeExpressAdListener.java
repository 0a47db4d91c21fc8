/*
 * Extends ExpressAdListener with one abstract hook that receives the list of loaded native express
 * ad views.
 */
package app.adcallback;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public abstract class NativeExpressAdListener extends ExpressAdListener {

    public abstract void onNativeAdsLoaded(List<NativeExpressADView> ads);
}
