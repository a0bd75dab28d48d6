/*
 * Records each callback as "code json", ignoring keep, so tests can compare whole lists. last
 * throws when nothing has been recorded, and activity returns a set-up ActivityBase.
 */
package com.lt.plugin;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import bridge.ICallback;

/**
 * The host's side of a test: records each reply or event that a plug-in sends as "code json".
 */
public class Replies implements ICallback {
    public final List<String> lines = new ArrayList<>();

    @Override
    public void callback(int code, String json, boolean keep) {
        lines.add(code + " " + json);
    }

    public String last() {
        return lines.get(lines.size() - 1);
    }

    public static ActivityBase activity() {
        return Robolectric.buildActivity(ActivityBase.class).setup().get();
    }
}
