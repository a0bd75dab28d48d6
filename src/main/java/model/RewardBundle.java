/*
 * Replaces a null bundle with an empty one once, in the constructor, so no getter needs a null
 * check. Missing strings give "" because of the explicit defaults; missing numbers give Bundle's
 * default of 0.
 */
package model;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Reads the reward from the extra bundle that the ad SDK hands to onRewardArrived. A null
 * bundle gives empty values.
 */
public class RewardBundle {
    private final Bundle bundle;

    public RewardBundle(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public String getRewardName() {
        return bundle.getString(TTRewardVideoAd.KEY_REWARD_NAME, "");
    }

    public int getRewardAmount() {
        return bundle.getInt(TTRewardVideoAd.KEY_REWARD_AMOUNT);
    }

    /**
     * Also 0 when the key holds a value of another type.
     */
    public float getRewardPropose() {
        return bundle.getFloat(TTRewardVideoAd.KEY_REWARD_PROPOSE);
    }

    public int getServerErrorCode() {
        return bundle.getInt(TTRewardVideoAd.KEY_SERVER_ERROR_CODE);
    }

    public String getServerErrorMsg() {
        return bundle.getString(TTRewardVideoAd.KEY_SERVER_ERROR_MSG, "");
    }
}
