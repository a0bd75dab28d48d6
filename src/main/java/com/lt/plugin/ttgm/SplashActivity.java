/*
 * Loads a full-screen splash ad for a given code ID and shows it inside the container handed in by
 * the base splash activity. loadAd sizes the request to the screen, and the SDK then drives
 * everything through callbacks. A load or render failure reports onAdResult(false). A successful
 * render swaps the ad view into the container, and the ad's show event reports onAdResult(true). A
 * click or close on the ad finishes the activity.
 */
package com.lt.plugin.ttgm;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lt.plugin.SplashActivityBase;

import util.ScreenUtils;

public class SplashActivity extends SplashActivityBase {

    private final String logTag = "YM-TTGM";

    @Override
    protected void loadAd(final ViewGroup viewGroup, String splashCodeId, int delay) {
        // The screen size goes into the slot twice: the raw pixel values as the accepted image
        // size, and the pxToDp results as the express view size.
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        float densityWidth = ScreenUtils.pxToDp(this, width);
        float densityHeight = ScreenUtils.pxToDp(this, height);
        AdSlot.Builder slotBuilder = new AdSlot.Builder().setCodeId(splashCodeId).setExpressViewAcceptedSize(densityWidth, densityHeight).setImageAcceptedSize(width, height);

        // delay is passed as the last argument of loadSplashAd; showSplash hands 5000 to the
        // splash launcher.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(slotBuilder.build(), new TTAdNative.CSJSplashAdListener() {

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // A successful load only logs; nothing is reported until the render succeeds or
                // fails.
                Log.e(logTag, "onSplashLoadSuccess ");
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // A null error object logs as "null" instead of throwing while its code and
                // message are read.
                Log.e(logTag, "onSplashLoadFail " + (csjAdError != null ? csjAdError.getCode() + ":" + csjAdError.getMsg() : null));
                SplashActivity.this.onAdResult(false);
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // onAdResult(true) is reported only from this listener's show callback, not from
                // the render itself.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.e(logTag, "onSplashAdShow");
                        SplashActivity.this.onAdResult(true);
                    }

                    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        // A click ends the splash the same way as a close.
                        SplashActivity.this.finish();
                    }

                    @Override // com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        SplashActivity.this.finish();
                    }
                });
                View splashView = csjSplashAd.getSplashView();
                // The view is detached from any earlier parent first, because Android's addView
                // throws when the child already has a parent. The container is then emptied so the
                // ad is its only child.
                ScreenUtils.removeFromParent(splashView);
                viewGroup.removeAllViews();
                viewGroup.addView(splashView);
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.e(logTag, "onSplashRenderFail " + (csjAdError != null ? csjAdError.getCode() + ":" + csjAdError.getMsg() : null));
                SplashActivity.this.onAdResult(false);
            }
        }, delay);
    }
}
