/*
 * Runs Runnables on one process-wide cached thread pool. The instance lives in a nested holder
 * class, so the pool is created lazily on the first getInstance call, and class initialization
 * makes that creation happen once even under concurrent callers. runInBackground goes through
 * getInstance and then execute, which hands the task to the pool and returns without waiting for
 * it to finish.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

// Each method times itself and prints the elapsed time only above a threshold that is never reached in practice.
public class CachedTaskExecutor {
    /**
     * A cached pool reuses idle threads and starts a new thread when none is free, so tasks
     * submitted together run concurrently with no upper bound on the thread count.
     */
    private final ExecutorService executor;

    private static class Holder {
        /**
         * Built when Holder is first referenced, which only getInstance does.
         */
        private static final CachedTaskExecutor instance = new CachedTaskExecutor();

        private Holder() {
        }
    }

    private CachedTaskExecutor() {
        this.executor = Executors.newCachedThreadPool();
    }

    public static void runInBackground(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        getInstance().execute(runnable);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021060L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static CachedTaskExecutor getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        CachedTaskExecutor cachedTaskExecutor = Holder.instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021060L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return cachedTaskExecutor;
    }

    public void execute(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        this.executor.execute(runnable);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021060L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
