/* Stand-in for the host app's plug-in API, which no registry serves: only what the plug-ins call. */
package com.lt.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A splash screen: loadAd fills its container, and onAdResult(false) finishes it.
 */
public abstract class SplashActivityBase extends Activity {
    private static final String EXTRA_FLAG = "flag";
    private static final String EXTRA_DELAY = "delay";
    private static final String EXTRA_CODE_ID = "codeId";

    /**
     * Starts the splash class with the plug-in's flag, the delay and the ad code id in its intent.
     */
    public static void start(ActivityBase activity, Class<? extends SplashActivityBase> splashClass, boolean flag, int delay, String codeId) {
        activity.startActivity(new Intent(activity, splashClass).putExtra(EXTRA_FLAG, flag).putExtra(EXTRA_DELAY, delay).putExtra(EXTRA_CODE_ID, codeId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        loadAd(container, getIntent().getStringExtra(EXTRA_CODE_ID), getIntent().getIntExtra(EXTRA_DELAY, 0));
    }

    protected abstract void loadAd(ViewGroup container, String codeId, int delay);

    protected void onAdResult(boolean success) {
        if (!success) finish();
    }
}
