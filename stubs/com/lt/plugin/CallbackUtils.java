/* Stand-in for the host app's plug-in API, which no registry serves: only what the plug-ins call. */
package com.lt.plugin;

import java.util.Map;

import interfaces.ResultCallback;

public final class CallbackUtils {

    private CallbackUtils() {
    }

    public static void send(int code, String json, ResultCallback callback, boolean keep) {
        if (callback != null) callback.callback(code, json, keep);
    }

    public static void successJson(String json, ResultCallback callback) {
        send(0, json, callback, false);
    }

    public static void successMap(Map<String, Object> map, ResultCallback callback) {
        successJson(PluginUtils.toJson(map), callback);
    }

    /**
     * The JSON carries the message: {"message": message}.
     */
    public static void error(int code, String message, ResultCallback callback) {
        send(code, PluginUtils.toJson(PluginUtils.mapBuilder(1).put("message", message).build()), callback, false);
    }
}
