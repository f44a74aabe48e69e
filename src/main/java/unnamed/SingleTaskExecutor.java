/*
 * Runs Runnables one at a time, in submission order, on a single worker thread. getInstance
 * returns a shared instance that a nested holder class creates lazily. The public constructor also
 * lets callers build separate executors, each with its own thread. runInBackground submits to the
 * shared instance through getInstance and execute, and returns without waiting for the task.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

// Each method times itself and prints the elapsed time only above a threshold that is never reached in practice.
public class SingleTaskExecutor {
    /**
     * A single-thread executor queues tasks without limit, so a slow task delays every later one.
     * If a task throws, the pool starts a new worker for the tasks that follow.
     */
    private final ExecutorService executor;

    private static class Holder {
        /**
         * Created on first access to Holder, which only getInstance performs.
         */
        private static final SingleTaskExecutor instance = new SingleTaskExecutor();

        private Holder() {
        }
    }

    public SingleTaskExecutor() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    public static void runInBackground(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        getInstance().execute(runnable);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021060L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static SingleTaskExecutor getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        SingleTaskExecutor singleTaskExecutor = Holder.instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021060L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return singleTaskExecutor;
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
