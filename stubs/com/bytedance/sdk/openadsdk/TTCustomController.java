/* Stand-in for the ad SDK, which no registry serves: only what TTGm and SplashActivity use; it serves no ads and uses no network. */
package com.bytedance.sdk.openadsdk;

/**
 * What the app lets the SDK use.
 */
public interface TTCustomController {
    boolean isCanUseLocation();

    boolean isCanUsePhoneState();

    boolean isCanUsePermissionRecordAudio();

    boolean isCanUseAndroidId();
}
