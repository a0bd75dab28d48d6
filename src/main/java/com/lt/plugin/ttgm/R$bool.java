/*
 * Holds the boolean resource ID that showSplash passes to the splash launcher.
 */
package com.lt.plugin.ttgm;

public final class R$bool {

    public static final int boolResId;

    static {
        boolResId = 2130968581;
    }

    private R$bool() {
    }
}
