/* Stand-in for the host app's plug-in API, which no registry serves: only what the plug-ins call. */
package com.lt.plugin;

import android.app.Application;

/**
 * The host calls initApplication once, at its start.
 */
public interface IPluginApplicationInit {
    void initApplication(Application application);
}
