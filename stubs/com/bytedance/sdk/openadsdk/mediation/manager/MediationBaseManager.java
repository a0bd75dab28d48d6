/* Stand-in for the ad SDK, which no registry serves: only what TTGm and SplashActivity use; it serves no ads and uses no network. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(MediationAdEcpmInfo showEcpm) {
        this.showEcpm = showEcpm;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
