/* Stand-in for the ad SDK, which no registry serves: only what TTGm and SplashActivity use; it serves no ads and uses no network. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Loads at once: an empty code id fails, any other gives an ad made from the slot.
 */
public class TTAdNative {
    static final int NO_CODE_ID = 40006;
    static final String NO_CODE_ID_MSG = "code id is empty";
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            listener.onError(NO_CODE_ID, NO_CODE_ID_MSG);
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            listener.onError(NO_CODE_ID, NO_CODE_ID_MSG);
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached(ad);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            listener.onError(NO_CODE_ID, NO_CODE_ID_MSG);
            return;
        }
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
    }

    /**
     * The timeout is ignored and the listener is called before this returns; the real SDK loads
     * over the network, reports later and fails once the timeout passes.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            listener.onSplashLoadFail(new CSJAdError(NO_CODE_ID, NO_CODE_ID_MSG));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd(context);
        listener.onSplashLoadSuccess(ad);
        listener.onSplashRenderSuccess(ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
