/* Stand-in for the ad SDK, which no registry serves: only what TTGm and SplashActivity use; it serves no ads and uses no network. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    /** Keys of the extra bundle that onRewardArrived hands on. */
    public static final String KEY_REWARD_NAME = "rewardName";
    public static final String KEY_REWARD_AMOUNT = "rewardAmount";
    public static final String KEY_REWARD_PROPOSE = "rewardPropose";
    public static final String KEY_SERVER_ERROR_CODE = "serverErrorCode";
    public static final String KEY_SERVER_ERROR_MSG = "serverErrorMsg";
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager(new MediationAdEcpmInfo(slot.getCodeId(), slot.getUserData()));
    }

    /**
     * Plays the whole video at once and grants the slot's reward.
     */
    public void showRewardVideoAd(Activity activity) {
        // The activity is ignored and no video screen opens; the real SDK shows the video and
        // calls these over time. onRewardVerify is never called here.
        if (listener == null) return;
        listener.onAdShow();
        listener.onVideoComplete();
        Bundle extra = new Bundle();
        extra.putString(KEY_REWARD_NAME, slot.getRewardName());
        extra.putInt(KEY_REWARD_AMOUNT, slot.getRewardAmount());
        listener.onRewardArrived(true, 0, extra);
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }
}
