/*
 * Single entry point that hands a runnable to DelayedRunner.runOnMainThread.
 */
package unnamed;

/**
 * 把回调交回主线程。
 */
public class MainThread {

    private MainThread() {
    }

    public static void schedule(Runnable runnable) {
        // Runs inline when already on the main thread, otherwise posts to the main handler.
        DelayedRunner.runOnMainThread(runnable);
    }
}
