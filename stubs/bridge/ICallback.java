/* Stand-in for the host app's plug-in API, which no registry serves: only what the plug-ins call. */
package bridge;

import interfaces.ResultCallback;

/**
 * The reply channel of the newer base class: one host callback serves both names.
 */
public interface ICallback extends ResultCallback {
}
