/* Stand-in for the ad SDK, which no registry serves: only what TTGm and SplashActivity use; it serves no ads and uses no network. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A splash ad: a dark green placeholder that reports onSplashAdShow once it is on screen and
 * onSplashAdClick when it is clicked.
 */
public class CSJSplashAd {
    private final View view;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        view = AdPlaceholder.create(context, Color.rgb(0x2E, 0x7D, 0x32), new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
            }
        });
        // Nothing here calls onSplashAdClose: the view has no skip button or countdown, unlike the
        // real splash ad, which reports its close.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSplashAdClick(CSJSplashAd.this);
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
