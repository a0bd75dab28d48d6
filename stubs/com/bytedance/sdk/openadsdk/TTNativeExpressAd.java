/* Stand-in for the ad SDK, which no registry serves: only what TTGm and SplashActivity use; it serves no ads and uses no network. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A banner: a dark blue placeholder that reports onAdShow once it is on screen.
 */
public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context) {
        // onRenderSuccess and onAdClicked are never called here, while the real ad reports its
        // render before the view is used.
        view = AdPlaceholder.create(context, Color.rgb(0x15, 0x65, 0xC0), new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdShow(view, 0);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    public View getExpressAdView() {
        return view;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);
    }
}
