/*
 * Static helpers that dispatch Runnables to the main thread, to a shared cached thread pool, or to
 * a dedicated background HandlerThread. The main and background Handlers are created lazily on
 * first use and kept in static fields, so later posts and the remove methods act on the same
 * queues. The remove methods can only reach a Handler that an earlier post created; before that
 * they do nothing. Each public method ignores a null runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

// Each method times itself and prints the elapsed time only above a threshold that is never reached in practice.
public class ThreadUtils2 {
    /**
     * Bound to the main Looper. It is assigned either in runOnMainThread's double-checked block or
     * in ensureMainHandler, and both hold the ThreadUtils2.class lock, since a static synchronized
     * method locks the class object.
     */
    private static Handler mainHandler = null;
    private static Handler backgroundHandler = null;
    /**
     * Held so the thread stays referenced; it is started once and no method here quits it.
     */
    private static HandlerThread handlerThread = null;

    public static void runOnMainThread(Runnable runnable, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (runnable == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1694698021060L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            return;
        }
        // Double-checked creation under the class lock, so concurrent first calls end up sharing
        // one Handler.
        if (mainHandler == null) {
            synchronized (ThreadUtils2.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // With z false and the caller already on the main thread, the task runs inline before this
        // method returns. With z true, or from any other thread, it is queued behind messages
        // already posted; for example, runOnMainThread(r, false) called from a worker thread still
        // posts.
        if (Looper.myLooper() == Looper.getMainLooper() && !z) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1694698021060L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void runOnMainThreadAsNeeded(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        // Passing true means even a caller on the main thread gets the runnable deferred to a
        // later turn of the main queue rather than run inline.
        runOnMainThread(runnable, true);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021060L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void postToMainThreadDelayed(Runnable runnable, long j) {
        long currentTimeMillis = System.currentTimeMillis();
        if (runnable == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1694698021060L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            return;
        }
        ensureMainHandler();
        // j is the delay in milliseconds, measured on the uptime clock, so time the device spends
        // in deep sleep does not count toward it.
        mainHandler.postDelayed(runnable, j);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1694698021060L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Being static synchronized, it takes the same ThreadUtils2.class lock as the block in
     * runOnMainThread.
     */
    private static synchronized void ensureMainHandler() {
        long currentTimeMillis = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021060L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void runInBackground(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        if (runnable == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1694698021060L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            return;
        }
        // Goes to the shared cached pool rather than the HandlerThread, so these tasks can run in
        // parallel and removeBackgroundCallbacks cannot cancel them.
        unnamed.CachedTaskExecutor.runInBackground(runnable);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1694698021060L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void postToBackgroundDelayed(Runnable runnable, long j) {
        long currentTimeMillis = System.currentTimeMillis();
        if (runnable == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1694698021060L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            return;
        }
        ensureBackgroundHandler();
        // All delayed background work runs on the single HandlerThread, so these tasks execute one
        // after another in due-time order.
        backgroundHandler.postDelayed(runnable, j);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1694698021060L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private static void ensureBackgroundHandler() {
        long currentTimeMillis = System.currentTimeMillis();
        if (backgroundHandler == null) {
            synchronized (ThreadUtils2.class) {
                if (backgroundHandler == null) {
                    handlerThread = new HandlerThread(StringDecoder.decode(new byte[0], new byte[0]));
                    // start() must come before getLooper(), which blocks until the new thread has
                    // prepared its Looper.
                    handlerThread.start();
                    backgroundHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021060L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void removeBackgroundCallbacks(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        // If no delayed background post has happened yet, backgroundHandler is still null, nothing
        // can be queued, and the call just falls through.
        if (runnable != null && backgroundHandler != null) {
            // Removes only pending posts of this exact Runnable instance; a run already in
            // progress is not interrupted.
            backgroundHandler.removeCallbacks(runnable);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1694698021060L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            return;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1694698021060L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void removeMainCallbacks(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        // The same rule as for the background queue: with no Handler created yet, nothing is
        // queued to remove.
        if (runnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1694698021060L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            return;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1694698021060L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
