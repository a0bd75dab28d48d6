/* Stand-in for the ad SDK, which no registry serves: only what TTGm and SplashActivity use; it serves no ads and uses no network. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        // The context is ignored and nothing is set up here, unlike the real SDK, which
        // initialises with it.
        config = adConfig;
    }

    /**
     * Succeeds only when init had a non-empty app id.
     */
    public static void start(Callback callback) {
        ready = config != null && !TextUtils.isEmpty(config.getAppId());
        if (ready) {
            callback.success();
        } else {
            callback.fail(4000, "init has no app id");
        }
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static boolean isInitSuccess() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
