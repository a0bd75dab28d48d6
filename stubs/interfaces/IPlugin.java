/* Stand-in for the host app's plug-in API, which no registry serves: only what the plug-ins call. */
package interfaces;

/**
 * What the host loads. Its public methods take (JSONObject, ActivityBase, callback).
 */
public interface IPlugin {
}
