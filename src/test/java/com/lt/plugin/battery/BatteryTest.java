/*
 * Tests the battery plug-in against Robolectric's sticky battery broadcast; batteryChanged idles
 * the main looper so that registered receivers get each broadcast before the assertions.
 */
package com.lt.plugin.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.Replies;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatteryTest {
    private final ActivityBase activity = Replies.activity();
    private final Replies replies = new Replies();
    private final Battery battery = new Battery();

    private static void batteryChanged(int level, int scale, int status) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusReadsTheStickyBroadcast() {
        // Before any broadcast, status replies with an empty object.
        battery.status(new JSONObject(), activity, replies);
        batteryChanged(3, 4, BatteryManager.BATTERY_STATUS_FULL);
        battery.status(new JSONObject(), activity, replies);
        // Level 3 of scale 4 gives 75.0 percent, and FULL counts as charging.
        assertEquals(List.of("0 {}", "0 {\"percent\":75.0,\"charging\":true}"), replies.lines);
    }

    @Test
    public void listenerGetsBatteryEventsUntilRemoved() {
        battery.setListener(new JSONObject(), activity, replies);
        // Both calls reply, yet only one event arrives later, so the second call adds no second
        // receiver.
        battery.setListener(new JSONObject(), activity, replies);
        // Level 1 of scale 2 gives 50.0, and DISCHARGING counts as not charging.
        batteryChanged(1, 2, BatteryManager.BATTERY_STATUS_DISCHARGING);
        battery.removeListener(new JSONObject(), activity, replies);
        // Sent after removal, so it produces no event; only removeListener's own reply follows.
        batteryChanged(2, 2, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(List.of("0 {}", "0 {}", "0 {\"event\":\"battery\",\"data\":{\"percent\":50.0,\"charging\":false}}", "0 {}"), replies.lines);
    }
}
