/* Stand-in for the host app's plug-in API, which no registry serves: only what the plug-ins call. */
package interfaces;

public interface BiCallback<A, B> {
    void onResult(A a, B b);
}
