/*
 * Schedules work either on the main thread, through one shared main-looper Handler, or on
 * background threads. Background work goes to a cached pool, or to a single-thread executor when
 * order matters. Several methods are aliases of each other, such as post/runLater,
 * postDelayed/runDelayed, execute/runAsync and remove/cancel. runOnMainThread is the one path that
 * may run the task synchronously.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程调度工具：主线程 Handler 上的立即/延时任务，以及后台线程池任务。
 */
public class DelayedRunner {

    /**
     * Delay for runDelayed without an argument: 3 * 1000 = 3000 ms.
     */
    private static final long DEFAULT_DELAY = 3 * 1000L;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final ExecutorService workerPool = Executors.newCachedThreadPool();

    /**
     * One thread, so tasks submitted with serial=true run one at a time in submission order.
     */
    private static final ExecutorService serialWorker = Executors.newSingleThreadExecutor();

    private DelayedRunner() {
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** 投递到主线程 */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** 延时投递到主线程 */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /** 以默认延时投递到主线程 */
    public static void runDelayed(Runnable runnable) {
        mainHandler.postDelayed(runnable, DEFAULT_DELAY);
    }

    /** 在主线程执行：已在主线程时立即执行，否则投递 */
    public static void run(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            // Already on the main thread, so the task runs inline before this method returns,
            // unlike post, which always queues it.
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** 排到主线程消息队列末尾执行 */
    public static void runLater(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** 下一帧绘制时在主线程执行 */
    public static void runAfterOneFrame(Runnable runnable) {
        // Choreographer.getInstance() is bound to the calling thread's Looper, so it is fetched on
        // the main thread; called from a worker thread it would fail or target the wrong thread.
        runOnMainThread(() -> Choreographer.getInstance().postFrameCallback(frameTimeNanos -> runnable.run()));
    }

    /** 在后台线程执行 */
    public static void execute(Runnable runnable) {
        workerPool.execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        workerPool.execute(runnable);
    }

    /** 在后台线程执行，serial 为 true 时按提交顺序逐个执行 */
    public static void runOnWorkerThread(Runnable runnable, boolean serial) {
        if (serial) {
            serialWorker.execute(runnable);
        } else {
            workerPool.execute(runnable);
        }
    }

    /** 取消尚未执行的主线程任务 */
    public static void remove(Runnable runnable) {
        // Only pending main-handler tasks can be removed; work already handed to a worker pool is
        // unaffected.
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

    public static void cancel(Runnable runnable) {
        remove(runnable);
    }
}
