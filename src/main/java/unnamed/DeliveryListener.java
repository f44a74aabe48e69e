/*
 * Wraps a ResultCallback so that a fixed fallback result is scheduled through ThreadUtils2 after
 * delayMs. A real onResult can arrive first instead. Both paths remove the pending Runnable and
 * forward the result to the delegate. Only the timed path also runs the callback given to
 * setCallback.
 */
package unnamed;

public class DeliveryListener<T> implements com.telmeno.core.adcore.core.ResultCallback<T> {
    private final com.telmeno.core.adcore.core.ResultCallback<T> listener;
    private final Runnable pendingDelivery;
    private Runnable finishCallback;

    public DeliveryListener(com.telmeno.core.adcore.core.ResultCallback<T> delegate, int delayMs, T result) {
        this.listener = delegate;
        // The same Runnable instance is kept so onResult can remove exactly this scheduled
        // delivery.
        this.pendingDelivery = () -> deliver(result);
        ThreadUtils2.postToMainThreadDelayed(pendingDelivery, delayMs);
    }

    private void deliver(T result) {
        long t0 = System.currentTimeMillis();
        onResult(result);
        // Reached only from the timed delivery; a direct onResult call never runs finishCallback.
        if (finishCallback != null) {
            finishCallback.run();
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020599L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void onResult(T result) {
        long t0 = System.currentTimeMillis();
        // Removal comes first so a later timer cannot deliver the fallback after a real result has
        // been forwarded.
        ThreadUtils2.removeMainCallbacks(pendingDelivery);
        if (listener != null) {
            listener.onResult(result);
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020599L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public void setCallback(Runnable callback) {
        long t0 = System.currentTimeMillis();
        finishCallback = callback;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020599L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
