/*
 * Tests the TTGm ad plug-in as seen under Robolectric: direct replies go to replies, and ad
 * lifecycle events go to a separate events recorder that start sets. It covers calls made before
 * and after initApplication, reward and full-screen video events, banner placement in the
 * activity's content, the permission call, and the splash screen.
 */
package com.lt.plugin.ttgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.Replies;
import com.lt.plugin.SplashActivityBase;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The ad SDK's readiness is process-wide, so the test that runs before initApplication comes
 * first by name.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TTGmTest {
    private final ActivityBase activity = Replies.activity();
    private final Replies replies = new Replies();
    private final Replies events = new Replies();
    private final TTGm ttGm = new TTGm();

    /**
     * Sets the event channel, then initialises with the Robolectric application; the tests that
     * need the SDK ready call this first.
     */
    private void start() {
        ttGm.setEventChannel(events);
        ttGm.initApplication(RuntimeEnvironment.getApplication());
    }

    private void banner(String options) throws Exception {
        ttGm.banner(new JSONObject(options), activity, replies);
        // Idles so that any work posted to the main thread is finished before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Event lines are compared as plain text, so the code 0 and the key order slot, then event,
     * must match exactly.
     */
    private static String event(String slot, String name) {
        return "0 {\"slot\":\"" + slot + "\",\"event\":\"" + name + "\"}";
    }

    @Test
    public void aCallsBeforeInitApplicationAnswerNotInitialised() throws Exception {
        ttGm.reward(new JSONObject("{\"codeId\":\"r1\"}"), activity, replies);
        // showSplash returns false without replying, so the single recorded line is reward's
        // code-1 reply.
        assertFalse(ttGm.showSplash(activity));
        assertEquals(List.of("1 {\"message\":\"\u672a\u6210\u529f\u521d\u59cb\u5316\"}"), replies.lines);
    }

    @Test
    public void rewardShowsTheVideoAndReportsTheReward() throws Exception {
        start();
        ttGm.reward(new JSONObject("{}"), activity, replies);
        // Missing options give code 2 on replies. The valid call adds no reply and reports only
        // through events.
        ttGm.reward(new JSONObject("{\"codeId\":\"r1\",\"rewardName\":\"coin\",\"rewardAmount\":5,\"customData\":\"u7\"}"), activity, replies);
        assertEquals(List.of("2 {\"message\":\"invalid arguments\"}"), replies.lines);
        assertEquals(event("reward", "onRewardedAdShow"), events.lines.get(1));
        // Event 3 carries data with the reward fields and an ecpm object whose slotId is the
        // codeId and whose customData is the one passed in.
        JSONObject reward = new JSONObject(events.lines.get(3).substring(2)).getJSONObject("data");
        assertEquals("coin 5 r1 u7", reward.get("rewardName") + " " + reward.get("rewardAmount") + " "
                + reward.getJSONObject("ecpm").get("slotId") + " " + reward.getJSONObject("ecpm").get("customData"));
        // After the close, a new video is cached, at event positions 4 and 5.
        assertEquals(List.of(event("reward", "onRewardedAdClosed"), event("reward", "onRewardVideoCached")), events.lines.subList(4, 6));
    }

    @Test
    public void interstitialFullShowsTheVideo() throws Exception {
        start();
        ttGm.interstitialFull(new JSONObject("{\"codeId\":\"f1\"}"), activity, replies);
        // The whole video life cycle arrives as five events in order, with no reply.
        assertEquals(List.of(event("interstitialFull", "onInterstitialFullAdLoad"), event("interstitialFull", "onInterstitialFullShow"),
                event("interstitialFull", "onVideoComplete"), event("interstitialFull", "onInterstitialFullClosed"),
                event("interstitialFull", "onInterstitialFullCached")), events.lines);
    }

    @Test
    public void bannerIsPlacedMovedAndRemoved() throws Exception {
        start();
        // top 40 places a container as the content's first child with topMargin 40, holding an ad
        // view that shows "Ad".
        banner("{\"codeId\":\"b1\",\"top\":40}");
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout container = (FrameLayout) content.getChildAt(0);
        assertEquals("Ad 40", ((TextView) container.getChildAt(0)).getText() + " " + ((FrameLayout.LayoutParams) container.getLayoutParams()).topMargin);
        // The same codeId reuses the container, since content keeps one child; adding a bottom key
        // moves it to the bottom even though top is still 40.
        banner("{\"codeId\":\"b1\",\"top\":40,\"bottom\":0}");
        assertEquals(1, content.getChildCount());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // Removal needs no codeId and leaves the content empty.
        banner("{\"remove\":true}");
        assertEquals(0, content.getChildCount());
        // Each placement shows and loads the ad again, removal closes it, and no call replies.
        assertEquals(List.of(event("banner", "onAdShow"), event("banner", "onAdLoaded"), event("banner", "onAdShow"),
                event("banner", "onAdLoaded"), event("banner", "onAdClosed")), events.lines);
        assertEquals(List.of(), replies.lines);
    }

    @Test
    public void requestPermissionIfNecessaryAnswersSuccess() throws Exception {
        // Works without start, replying with an empty success.
        ttGm.requestPermissionIfNecessary(new JSONObject(), activity, replies);
        assertEquals(List.of("0 {}"), replies.lines);
    }

    @Test
    public void showSplashOpensTheSplashAdAfterInitApplication() {
        start();
        assertTrue(ttGm.showSplash(activity));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Builds the screen from the intent that showSplash started, as Android would open it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ViewGroup container = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText());
        assertFalse(splash.isFinishing());
        // Clicking the ad view finishes the splash screen.
        container.getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutCodeIdFinishes() {
        // An empty code id makes the splash screen finish itself during setup.
        SplashActivityBase.start(activity, SplashActivity.class, true, 5000, "");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(SplashActivity.class, intent).setup().get().isFinishing());
    }
}
