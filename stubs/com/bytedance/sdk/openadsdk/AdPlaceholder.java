/* Stand-in for the ad SDK, which no registry serves: only what TTGm and SplashActivity use; it serves no ads and uses no network. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The view of an ad: one solid colour with the word "Ad". onShow runs when it is attached to a
 * window.
 */
final class AdPlaceholder {

    private AdPlaceholder() {
    }

    static TextView create(Context context, int colour, final Runnable onShow) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
