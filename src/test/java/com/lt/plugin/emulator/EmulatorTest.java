/*
 * Tests Emulator.check, which replies {"isEmulator":...}, with Robolectric's default build and
 * after device values that look like an emulator.
 */
package com.lt.plugin.emulator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.Replies;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmulatorTest {
    private final ActivityBase activity = Replies.activity();
    private final Replies replies = new Replies();

    private void check(String options) throws Exception {
        new Emulator().check(new JSONObject(options), activity, replies);
    }

    @Test
    public void checkJudgesTheBuild() throws Exception {
        // Robolectric's default build gives false; only after the fingerprint below does the same
        // check give true.
        check("{}");
        ShadowBuild.setFingerprint("google/sdk_gphone64_x86_64/emu64xa:14/UE1A/11:userdebug/dev-keys");
        check("{}");
        assertEquals(List.of("0 {\"isEmulator\":false}", "0 {\"isEmulator\":true}"), replies.lines);
    }

    @Test
    public void onlyLevelOneTakesEveryCheck() throws Exception {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // This operator name is caught only by the checks beyond the build one: level 1 reports
        // true, while level 2 reports false.
        shadowOf(telephony).setNetworkOperatorName("Android");
        check("{\"level\":1}");
        check("{\"level\":2}");
        // A level that is not a number is not an error reply; it acts like level 2 and gives
        // false.
        check("{\"level\":\"all\"}");
        assertEquals(List.of("0 {\"isEmulator\":true}", "0 {\"isEmulator\":false}", "0 {\"isEmulator\":false}"), replies.lines);
    }
}
