/* Stand-in for the host app's plug-in API, which no registry serves: only what the plug-ins call. */
package com.lt.plugin;

import java.util.Map;

import org.json.JSONObject;

import interfaces.ResultCallback;

/**
 * Keeps one callback for events: each event goes out through it as {"event": name, "data": map}.
 */
public class ListenerPlugin {
    private ResultCallback listener;

    public void setListener(JSONObject config, ActivityBase context, ResultCallback callback) {
        listener = callback;
        CallbackUtils.send(0, "{}", callback, true);
    }

    public void removeListener(JSONObject config, ActivityBase context, ResultCallback callback) {
        listener = null;
        CallbackUtils.successJson("{}", callback);
    }

    public boolean hasListener() {
        return listener != null;
    }

    public void fireEvent(String name, Map<String, Object> data) {
        CallbackUtils.send(0, PluginUtils.toJson(PluginUtils.mapBuilder(2).put("event", name).put("data", data).build()), listener, true);
    }

    public void respond(Map<String, Object> data, ResultCallback callback) {
        CallbackUtils.successMap(data, callback);
    }
}
