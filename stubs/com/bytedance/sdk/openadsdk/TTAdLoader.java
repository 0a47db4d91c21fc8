package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's loader, which can't be had here: it refuses an empty ad code and
 * otherwise hands back as many express ads as asked.
 */
public class TTAdLoader {

    public interface ExpressAdLoadListener {
        void onError(int code, String message);

        void onExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public static final int ERROR_AD_CODE_INVALID = 40006;
    public final Context context;

    public TTAdLoader(Context context) {
        this.context = context;
    }

    public void loadExpressAd(String adCode, int count, float width, ExpressAdLoadListener listener) {
        if (TextUtils.isEmpty(adCode)) {
            listener.onError(ERROR_AD_CODE_INVALID, "ad code is empty");
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new TTNativeExpressAd(context, width));
        }
        listener.onExpressAdLoad(ads);
    }
}
