/*
 * Connects plugin calls carrying JSON options to the ad SDK. initApplication configures and starts
 * the SDK once per instance, and showSplash launches SplashActivity. reward, interstitialFull and
 * banner each load an ad and report its life cycle as events under a per-type key. The three ad
 * methods first check that the SDK reports ready and that the options parse, and answer the
 * callback with an error otherwise. After that they never use the callback again, so all results
 * arrive only as events. The reward and full-screen ads are shown as soon as they load, and the
 * banner goes into a container whose view ID is kept between calls.
 */
package com.lt.plugin.ttgm;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.IPluginApplicationInit;
import com.lt.plugin.JsonUtils;
import com.lt.plugin.PluginBase;
import com.lt.plugin.SplashActivityBase;

import model.BannerOptions;
import model.RewardBundle;
import model.VideoAdOptions;

import java.util.List;

import org.json.JSONObject;

import bridge.BannerHelper;
import bridge.ICallback;
import bridge.IRequestPermission;

public class TTGm extends PluginBase implements IRequestPermission, IPluginApplicationInit {
    private final String rewardSlotKey = "reward";
    private final String interstitialSlotKey = "interstitialFull";
    private final String bannerSlotKey = "banner";
    /**
     * Becomes true as soon as initApplication has asked the SDK to start, whatever the start
     * outcome. It guards against repeated init and gates showSplash.
     */
    private boolean sdkInitialized = false;
    /**
     * Stays -1 until a banner container is first obtained; after that it holds the container's
     * view ID, which is passed to BannerHelper.obtain on later banner calls.
     */
    private int bannerViewId  = -1;

    public void reward(JSONObject jsonObject, final ActivityBase activityBase, ICallback callback) {
        // Readiness is asked of the SDK itself because sdkInitialized turns true before the
        // asynchronous start finishes. A call made before then gets the error callback.
        if (!TTAdSdk.isSdkReady()) {
            callbackError("\u672a\u6210\u529f\u521d\u59cb\u5316", callback);
            return;
        }
        VideoAdOptions options = JsonUtils.fromJson(jsonObject.toString(), VideoAdOptions.class);
        // Only codeId is required; the other option fields may be null and go to the builder as
        // they are.
        if (options == null || TextUtils.isEmpty(options.codeId)) {
            callbackInvalidArgs(callback);
            return;
        }
        // Orientation is 2 only when the option equals "HORIZONTAL" exactly (case-sensitive).
        // Anything else, including null or "horizontal", gives 1.
        AdSlot.Builder slotBuilder = new AdSlot.Builder().setAdLoadType(TTAdLoadType.LOAD).setCodeId(options.codeId).setUserID(options.userId).setUserData(options.customData).setRewardName(options.rewardName).setRewardAmount(options.rewardAmount).setOrientation("HORIZONTAL".equals(options.orientation) ? 2 : 1);
        // Only a non-empty customData is also attached, as the same string, under every mediation
        // extra key listed below, besides being set as user data above.
        if (!TextUtils.isEmpty(options.customData)) {
            MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder().setExtraObject("pangle", options.customData).setExtraObject("gdt", options.customData).setExtraObject("baidu", options.customData).setExtraObject("ks", options.customData).setExtraObject("sigmob", options.customData).setExtraObject("gromoreExtra", options.customData).build();
            slotBuilder.setMediationAdSlot(mediationAdSlot);
        }
        TTAdSdk.getAdManager().createAdNative(activityBase).loadRewardVideoAd(slotBuilder.build(), new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // Load failures become an event string such as "code 5: timeout" rather than a
                // callback error, since the callback was not kept.
                TTGm.this.sendEvent(TTGm.this.rewardSlotKey, "onRewardVideoLoadFail", "code " + code + ": " + message);
            }

            // The no-argument cached overload is left empty; the one-argument overload below sends
            // the cached event.
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onRewardVideoCached() {
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                // The load event is followed by attaching the interaction listener and then, at
                // the end of this method, showing the ad. Every successful load therefore leads
                // straight to playback on the calling activity.
                TTGm.this.sendEvent(TTGm.this.rewardSlotKey, "onRewardVideoAdLoad", null);
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onAdShow() {
                        TTGm.this.sendEvent(TTGm.this.rewardSlotKey, "onRewardedAdShow", null);
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onAdVideoBarClick() {
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onAdClose() {
                        TTGm.this.sendEvent(TTGm.this.rewardSlotKey, "onRewardedAdClosed", null);
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onVideoComplete() {
                        TTGm.this.sendEvent(TTGm.this.rewardSlotKey, "onVideoComplete", null);
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onVideoError() {
                        TTGm.this.sendEvent(TTGm.this.rewardSlotKey, "onVideoError", null);
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onSkippedVideo() {
                        TTGm.this.sendEvent(TTGm.this.rewardSlotKey, "onSkippedVideo", null);
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // The eCPM map stays without fields when the mediation manager or its show
                        // eCPM info is null, so the reward event is still sent in that case.
                        JsonUtils.MapBuilder ec = JsonUtils.newMap(14);
                        MediationBaseManager mediationManager = ad.getMediationManager();
                        if (mediationManager != null) {
                            MediationAdEcpmInfo adEcpmInfo = mediationManager.getShowEcpm();
                            if (adEcpmInfo != null) {
                                ec.put("sdkName", adEcpmInfo.getSdkName()).put("customSdkName", adEcpmInfo.getCustomSdkName()).put("slotId", adEcpmInfo.getSlotId()).put("ecpm", adEcpmInfo.getEcpm()).put("reqBiddingType", adEcpmInfo.getReqBiddingType()).put("errorMsg", adEcpmInfo.getErrorMsg()).put("requestId", adEcpmInfo.getRequestId()).put("ritType", adEcpmInfo.getRitType()).put("abTestId", adEcpmInfo.getAbTestId()).put("scenarioId", adEcpmInfo.getScenarioId()).put("segmentId", adEcpmInfo.getSegmentId()).put("channel", adEcpmInfo.getChannel()).put("subChannel", adEcpmInfo.getSubChannel()).put("customData", adEcpmInfo.getCustomData());
                            }
                        }
                        // Reward name, amount, propose value and server error details are read
                        // from the extra bundle through RewardBundle.
                        RewardBundle rewardInfo = new RewardBundle(extraInfo);
                        // The event carries the SDK's validity flag and reward type directly, the
                        // bundle-derived fields, and the eCPM map nested under "ecpm".
                        TTGm.this.sendEventData(TTGm.this.rewardSlotKey, "onRewardVerify", JsonUtils.newMap(8).put("isRewardValid", isRewardValid).put("rewardType", rewardType).put("rewardName", rewardInfo.getRewardName()).put("rewardAmount", rewardInfo.getRewardAmount()).put("rewardPropose", rewardInfo.getRewardPropose()).put("serverErrorMsg", rewardInfo.getServerErrorMsg()).put("serverErrorCode", rewardInfo.getServerErrorCode()).put("ecpm", ec.build()).build());
                    }
                });
                // The listener must be set before this call so that the show, close and reward
                // events of this playback are caught.
                ad.showRewardVideoAd(activityBase);
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                TTGm.this.sendEvent(TTGm.this.rewardSlotKey, "onRewardVideoCached", null);
            }

        });
    }

    /**
     * Follows the same path as reward for a full-screen video: readiness and codeId checks, the
     * same slot settings, and show right after load. Unlike reward, it sets no mediation extras
     * and does send a click event.
     */
    public void interstitialFull(JSONObject jsonObject, final ActivityBase activityBase, ICallback callback) {
        if (!TTAdSdk.isSdkReady()) {
            callbackError("\u672a\u6210\u529f\u521d\u59cb\u5316", callback);
            return;
        }
        VideoAdOptions options = JsonUtils.fromJson(jsonObject.toString(), VideoAdOptions.class);
        if (options == null || TextUtils.isEmpty(options.codeId)) {
            callbackInvalidArgs(callback);
            return;
        }
        // Reward name and amount are set here too, because the same VideoAdOptions type is parsed
        // for both ad kinds.
        AdSlot.Builder slotBuilder = new AdSlot.Builder().setAdLoadType(TTAdLoadType.LOAD).setCodeId(options.codeId).setUserID(options.userId).setUserData(options.customData).setRewardName(options.rewardName).setRewardAmount(options.rewardAmount).setOrientation("HORIZONTAL".equals(options.orientation) ? 2 : 1);
        TTAdSdk.getAdManager().createAdNative(activityBase).loadFullScreenVideoAd(slotBuilder.build(), new TTAdNative.FullScreenVideoAdListener() {

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onError(int code, String message) {
                TTGm.this.sendEvent(TTGm.this.interstitialSlotKey, "onInterstitialFullLoadFail", "code " + code + ": " + message);
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                TTGm.this.sendEvent(TTGm.this.interstitialSlotKey, "onInterstitialFullAdLoad", null);
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdShow() {
                        TTGm.this.sendEvent(TTGm.this.interstitialSlotKey, "onInterstitialFullShow", null);
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdVideoBarClick() {
                        TTGm.this.sendEvent(TTGm.this.interstitialSlotKey, "onInterstitialFullClick", null);
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdClose() {
                        TTGm.this.sendEvent(TTGm.this.interstitialSlotKey, "onInterstitialFullClosed", null);
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onVideoComplete() {
                        TTGm.this.sendEvent(TTGm.this.interstitialSlotKey, "onVideoComplete", null);
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onSkippedVideo() {
                        TTGm.this.sendEvent(TTGm.this.interstitialSlotKey, "onSkippedVideo", null);
                    }
                });
                // Shown immediately after the listener is attached, as with the reward ad.
                ad.showFullScreenVideoAd(activityBase);
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached() {
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                TTGm.this.sendEvent(TTGm.this.interstitialSlotKey, "onInterstitialFullCached", null);
            }
        });
    }

    public void requestPermissionIfNecessary(JSONObject jsonObject, ActivityBase activityBase, ICallback callback) {
        // Requests nothing and reports success at once. This matches the custom controller in
        // initApplication, which declines location, phone state, audio and Android ID use.
        callbackSuccess(callback);
    }

    public void banner(JSONObject jsonObject, final ActivityBase activityBase, ICallback callback) {
        if (!TTAdSdk.isSdkReady()) {
            callbackError("\u672a\u6210\u529f\u521d\u59cb\u5316", callback);
            return;
        }
        // codeId is not checked yet, because a remove request needs no code ID and is handled
        // first.
        final BannerOptions options = JsonUtils.fromJson(jsonObject.toString(), BannerOptions.class);
        if (options == null) {
            callbackInvalidArgs(callback);
            return;
        }
        // The mere presence of a "bottom" key, whatever its value, sets top to -1 and overrides
        // any top that was given.
        if (jsonObject.has("bottom")) {
            options.top = -1;
        }
        // obtain runs before the remove check, so remove requests also pass through
        // BannerHelper.obtain with the stored view ID. The remove branch itself only sends
        // onAdClosed.
        final BannerHelper.Container container = BannerHelper.obtain(activityBase, this.bannerViewId, options);
        if (options.remove) {
            sendEvent(this.bannerSlotKey, "onAdClosed", null);
            return;
        } else if (TextUtils.isEmpty(options.codeId)) {
            // A non-remove request without codeId fails here, after the container has already been
            // obtained.
            callbackInvalidArgs(callback);
            return;
        }
        // A null container ends the call with neither an event nor a callback.
        if (container != null) {
            // The ID is stored before loading, so a later remove call reaches the same container
            // even if this load fails.
            this.bannerViewId = container.getViewId();
            final AdSlot.Builder slotBuilder = new AdSlot.Builder().setAdLoadType(TTAdLoadType.LOAD).setCodeId(options.codeId).setUserID(options.userId);
            // The image size is set only when both dimensions are positive; for example, width 320
            // with height 0 leaves it unset.
            if (options.width > 0 && options.height > 0) {
                slotBuilder.setImageAcceptedSize(options.width, options.height);
            }
            TTAdSdk.getAdManager().createAdNative(activityBase).loadBannerExpressAd(slotBuilder.build(), new TTAdNative.NativeExpressAdListener() {

                @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // A successful load with a null or empty list is reported through the same
                    // failure event as a load error.
                    if (list == null || list.isEmpty()) {
                        TTGm.this.sendEvent(TTGm.this.bannerSlotKey, "onAdFailedToLoad", "banner load success, but list has no item");
                        return;
                    }
                    // Only the first ad in the list is used; any others are ignored.
                    TTNativeExpressAd expressAd = list.get(0);
                    expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                        @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                        public void onAdClicked(View view, int type) {
                        }

                        @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                        public void onRenderSuccess(View view, float width, float height) {
                        }

                        @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                        public void onAdShow(View view, int i) {
                            TTGm.this.sendEvent(TTGm.this.bannerSlotKey, "onAdShow", null);
                        }

                        @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                        public void onRenderFail(View view, String msg, int code) {
                            TTGm.this.sendEvent(TTGm.this.bannerSlotKey, "onAdShowFail", "code " + code + ": " + msg);
                        }
                    });
                    expressAd.setDislikeCallback(activityBase, new TTAdDislike.DislikeInteractionCallback() {

                        @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
                        public void onSelected(int position, String value, boolean enforce) {
                            // Choosing a dislike option removes the container and then reports the
                            // banner as closed, the same event a remove request sends.
                            container.remove();
                            TTGm.this.sendEvent(TTGm.this.bannerSlotKey, "onAdClosed", null);
                        }

                        @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
                        public void onShow() {
                        }

                        @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
                        public void onCancel() {
                        }
                    });
                    // The view goes into the container right after load, before any render result.
                    // onAdShow or onAdShowFail arrive later through the interaction listener.
                    container.setAdView(expressAd.getExpressAdView());
                    TTGm.this.sendEvent(TTGm.this.bannerSlotKey, "onAdLoaded", null);
                }

                @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
                public void onError(int code, String message) {
                    TTGm.this.sendEvent(TTGm.this.bannerSlotKey, "onAdFailedToLoad", "code " + code + ": " + message);
                }
            });
        }
    }

    @Override
    public boolean showSplash(ActivityBase activityBase) {
        // Returning false tells the caller that no splash was started: either init never ran, or
        // the splash code ID resource below is empty.
        if (!this.sdkInitialized) {
            return false;
        }
        String splashCodeId = activityBase.getString(R$string.splashCodeIdResId);
        if (TextUtils.isEmpty(splashCodeId)) {
            return false;
        }
        // The 5000 delay, the boolean resource and the code ID are handed to
        // SplashActivityBase.start.
        int delay = 5000;
        SplashActivityBase.start(activityBase, SplashActivity.class, activityBase.getResources().getBoolean(R$bool.boolResId), delay, splashCodeId);
        return true;
    }

    @Override
    public void initApplication(Application application) {
        // A second call on the same instance returns here, so the SDK is configured only once per
        // plugin object.
        if (this.sdkInitialized) {
            return;
        }
        // The app ID and name come from string resources. Mediation is enabled and multi-process
        // support is off.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(application.getString(R$string.appIdResId))
                .appName(application.getString(R$string.appNameResId))
                .useMediation(true)
                .supportMultiProcess(false)
                .customController(new TTCustomController() {
                    // Every capability this controller is asked about returns false, so the SDK is
                    // told not to use location, phone state, audio recording or the Android ID.
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }
                })
                .debug(false)
                .build();
        Log.i("YM-TTGM", "init start " + config.getAppId() + " " + config.getAppName());
        // init must come before start. start reports its outcome asynchronously, and the callbacks
        // below only log it.
        TTAdSdk.init(application, config);
        TTAdSdk.start(new TTAdSdk.Callback() {

            @Override
            public void success() {
                Log.i("YM-TTGM", "init success: " + TTAdSdk.isInitSuccess());
            }

            @Override
            public void fail(int code, String msg) {
                Log.i("YM-TTGM", "init fail: " + code + ":" + msg);
            }
        });
        // Set right after the start request, without waiting for success or failure, since the
        // outcome only reaches the log. This is why the ad methods check TTAdSdk.isSdkReady
        // instead of this flag.
        sdkInitialized = true;

    }
}
