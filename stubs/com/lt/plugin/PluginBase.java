/* Stand-in for the host app's plug-in API, which no registry serves: only what the plug-ins call. */
package com.lt.plugin;

import bridge.ICallback;
import interfaces.ResultCallback;

/**
 * Base of the newer plug-ins. Events go to the host through the channel that it sets, as
 * {"slot": slot, "event": event, "data": message or map}.
 */
public class PluginBase {
    private ResultCallback eventChannel;

    public void setEventChannel(ResultCallback eventChannel) {
        this.eventChannel = eventChannel;
    }

    public void callbackSuccess(ICallback callback) {
        CallbackUtils.successJson("{}", callback);
    }

    public void callbackError(String message, ICallback callback) {
        CallbackUtils.error(1, message, callback);
    }

    public void callbackInvalidArgs(ICallback callback) {
        CallbackUtils.error(2, "invalid arguments", callback);
    }

    public void sendEvent(String slot, String event, String message) {
        sendEventData(slot, event, message);
    }

    public void sendEventData(String slot, String event, Object data) {
        CallbackUtils.send(0, PluginUtils.toJson(PluginUtils.mapBuilder(3).put("slot", slot).put("event", event).put("data", data).build()), eventChannel, true);
    }

    /**
     * Called by the app's start; true when the plug-in opened a splash screen.
     */
    public boolean showSplash(ActivityBase activity) {
        return false;
    }
}
