/* Stand-in for the ad SDK, which no registry serves: only what TTGm and SplashActivity use; it serves no ads and uses no network. */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
