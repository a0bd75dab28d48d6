/* Stand-in for the host app's plug-in API, which no registry serves: only what the plug-ins call. */
package com.lt.plugin;

/**
 * The newer name of PluginUtils; one implementation serves both.
 */
public class JsonUtils extends PluginUtils {

    public static MapBuilder newMap(int capacity) {
        return mapBuilder(capacity);
    }
}
