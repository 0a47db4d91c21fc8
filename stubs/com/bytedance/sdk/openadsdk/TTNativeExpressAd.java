package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the ad SDK's express ad, which can't be had here: it renders a plain placeholder
 * view of its width and tells its listener of the render, the show and the dismiss.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public static final int RENDER_ERROR_CODE = 107;
    public final Context context;
    public final float width;
    public ExpressAdInteractionListener listener;
    public View view;

    public TTNativeExpressAd(Context context, float width) {
        this.context = context;
        this.width = width;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Makes the ad's view; the listener hears the result on the main thread, as from the SDK.
     */
    public void render() {
        Handler main = new Handler(Looper.getMainLooper());
        if (width <= 0) {
            main.post(() -> {
                if (listener != null) {
                    listener.onRenderFail(null, "express ad width must be above 0", RENDER_ERROR_CODE);
                }
            });
            return;
        }
        view = new View(context);
        view.setBackgroundColor(Color.rgb(255, 152, 0));
        view.setMinimumWidth((int) width);
        // The height is fixed at half the width, while the real SDK sizes the view from the loaded
        // ad.
        view.setMinimumHeight((int) width / 2);
        // Clicks never reach onAdClicked in this stub, unlike the real SDK, which reports them.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, 0);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, width, width / 2);
            }
        });
    }
}
