/*
 * Callback for ad lifecycle states from ready through cleared, plus error codes.
 */
package unnamed;

public interface AdStateCallback {
    void onReady();
    void onLoaded();
    void onShown();
    void onClosed();
    void onError(int code, String msg);
    void onCleared();
}
