/*
 * Static entry points that hand a Runnable to ThreadUtils2 for the main thread or a background
 * thread, either immediately or after a delay in milliseconds. Each method only forwards;
 * scheduling, queueing and failure handling belong to ThreadUtils2.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class ThreadHelper {
    public static void post(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThreadAsNeeded(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028283L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The delay is passed through unchecked, so zero or negative values are handled however
     * ThreadUtils2 treats them.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.postToMainThreadDelayed(runnable, delayMillis);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028283L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The runnable goes to ThreadUtils2's background runner; its ordering against other posted
     * tasks is up to that runner.
     */
    public static void postBackground(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runInBackground(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028283L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same unchecked delay as postDelayed, but the runnable is queued for the background runner
     * instead of the main thread.
     */
    public static void postBackgroundDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.postToBackgroundDelayed(runnable, delayMillis);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028283L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
