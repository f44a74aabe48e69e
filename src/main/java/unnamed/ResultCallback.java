/*
 * Callbacks for an operation's start, its success carrying an ad id, and its failure message.
 */
package unnamed;

public interface ResultCallback {
    void onStart();
    void onSuccess(String adId);
    void onError(String message);
}
