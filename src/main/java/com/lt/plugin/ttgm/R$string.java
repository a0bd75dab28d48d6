/*
 * String resource IDs read for SDK setup (app ID and app name) and for the splash code ID.
 */
package com.lt.plugin.ttgm;

public final class R$string {
    public static final int appIdResId;
    public static final int appNameResId;
    public static final int splashCodeIdResId;

    static {
        appIdResId = 2131820828;
        appNameResId = 2131820829;
        splashCodeIdResId = 2131820830;
    }

    private R$string() {
    }
}
