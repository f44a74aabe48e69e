/*
 * Callback for events of a shown ad view, from show through dismiss.
 */
package unnamed;

public interface AdViewCallback {
    void onShow();
    void onMessage(String msg);
    void onResult(boolean success);
    void onClick();
    void onClose();
    void onDismiss();
}
