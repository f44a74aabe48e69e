/*
 * A static facade over two queues. All the UI-thread variants delegate to DelayedRunner, while
 * execute and executeDelayed post to one lazily started HandlerThread shared by the whole process.
 * cancel removes a runnable from both queues, so it needs the same Runnable instance that was
 * posted.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 任务调度：UI 线程任务交给 {@link DelayedRunner}，后台任务在独立的工作线程上执行（可延时、可取消）。
 */
public class TaskScheduler {

    /**
     * volatile lets the double-checked creation in getWorkHandler give other threads a fully built
     * Handler.
     */
    private static volatile Handler workHandler;

    private TaskScheduler() {
    }

    private static Handler getWorkHandler() {
        if (workHandler == null) {
            synchronized (TaskScheduler.class) {
                if (workHandler == null) {
                    // The thread is started before getLooper is called, and getLooper blocks until
                    // the looper exists. Nothing in this class quits the thread, so it stays for
                    // the life of the process.
                    HandlerThread thread = new HandlerThread(TaskScheduler.class.getSimpleName());
                    thread.start();
                    workHandler = new Handler(thread.getLooper());
                }
            }
        }
        return workHandler;
    }

    public static void post(Runnable runnable) {
        DelayedRunner.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        DelayedRunner.postDelayed(runnable, delayMillis);
    }

    /**
     * Identical to postDelayed; the many UI-thread method names map onto only three DelayedRunner
     * calls.
     */
    public static void runDelayed(Runnable runnable, long delayMillis) {
        DelayedRunner.postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThread(Runnable runnable) {
        DelayedRunner.runOnMainThread(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        DelayedRunner.runOnMainThread(runnable);
    }

    public static void runInUiThread(Runnable runnable) {
        DelayedRunner.runOnMainThread(runnable);
    }

    public static void runInUiThreadDelayed(Runnable runnable, long delayMillis) {
        DelayedRunner.postDelayed(runnable, delayMillis);
    }

    public static void removeFromUiThread(Runnable runnable) {
        DelayedRunner.remove(runnable);
    }

    /** 在工作线程执行 */
    public static void execute(Runnable runnable) {
        getWorkHandler().post(runnable);
    }

    public static void executeDelayed(Runnable runnable, long delayMillis) {
        getWorkHandler().postDelayed(runnable, delayMillis);
    }

    /** 取消尚未执行的任务（UI 线程与工作线程） */
    public static void cancel(Runnable runnable) {
        // A null runnable returns here, before anything is removed or the work thread is touched.
        if (runnable == null) return;
        DelayedRunner.remove(runnable);
        // If no task has used the work thread yet, this call creates and starts it.
        getWorkHandler().removeCallbacks(runnable);
    }
}
