/* Stand-in for the ad SDK, which no registry serves: only what TTGm and SplashActivity use; it serves no ads and uses no network. */
package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Describes the shown ad: its slot id and custom data come from the slot; the stand-in has no
 * mediated network, bidding or price, so the rest are empty.
 */
public class MediationAdEcpmInfo {
    private final String slotId;
    private final String customData;

    public MediationAdEcpmInfo(String slotId, String customData) {
        this.slotId = slotId;
        this.customData = customData;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getCustomData() {
        return customData;
    }

    public String getSdkName() {
        return "";
    }

    public String getCustomSdkName() {
        return "";
    }

    public String getEcpm() {
        return "";
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getErrorMsg() {
        return "";
    }

    public String getRequestId() {
        return "";
    }

    public String getRitType() {
        return "";
    }

    public String getAbTestId() {
        return "";
    }

    public String getScenarioId() {
        return "";
    }

    public String getSegmentId() {
        return "";
    }

    public String getChannel() {
        return "";
    }

    public String getSubChannel() {
        return "";
    }
}
