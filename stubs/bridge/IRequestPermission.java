/* Stand-in for the host app's plug-in API, which no registry serves: only what the plug-ins call. */
package bridge;

import com.lt.plugin.ActivityBase;

import org.json.JSONObject;

public interface IRequestPermission {
    void requestPermissionIfNecessary(JSONObject jsonObject, ActivityBase activityBase, ICallback callback);
}
