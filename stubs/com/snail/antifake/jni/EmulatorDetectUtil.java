/* Stand-in for the emulator detector library, which no registry serves: written from its callers. */
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class EmulatorDetectUtil {
    /** Parts of an emulator's build fingerprint, model, hardware or product. */
    private static final String[] BUILD_MARKERS = {"generic", "emulator", "sdk_gphone", "google_sdk", "android sdk built for",
            "goldfish", "ranchu", "vbox", "genymotion"};

    private EmulatorDetectUtil() {
    }

    /**
     * Judges the device's build properties.
     */
    public static boolean isEmulator(Context context) {
        String build = (Build.FINGERPRINT + " " + Build.MODEL + " " + Build.HARDWARE + " " + Build.PRODUCT).toLowerCase(Locale.ROOT);
        for (String marker : BUILD_MARKERS) {
            if (build.contains(marker)) return true;
        }
        return false;
    }

    /**
     * The build check, then the telephony network: an emulator's operator is named "Android".
     */
    public static boolean isEmulatorFromAll(Context context) {
        if (isEmulator(context)) return true;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && "android".equalsIgnoreCase(telephony.getNetworkOperatorName());
    }
}
