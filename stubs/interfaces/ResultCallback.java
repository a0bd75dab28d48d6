/* Stand-in for the host app's plug-in API, which no registry serves: only what the plug-ins call. */
package interfaces;

/**
 * The host's reply channel.
 */
public interface ResultCallback {
    /**
     * code is 0 for success; keep is true when the callback stays for more replies.
     */
    void callback(int code, String json, boolean keep);
}
