/*
 * Process-wide holder of a single lazily built task pool. getInstance returns the one manager, and
 * getExecutor lazily builds one TaskExecutor sized from the CPU count. That TaskExecutor defers
 * building its ThreadPoolExecutor until the first execute call, which names threads through the
 * shared static threadFactory. Each lazy step is guarded by double-checked locking or a
 * synchronized method, so concurrent first callers share one instance. Every method also times
 * itself and prints only if the elapsed milliseconds exceed a fixed constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    /**
     * volatile so that the double-checked read in getInstance never sees a partly constructed
     * manager.
     */
    private static volatile ThreadPoolManager instance;
    private volatile TaskExecutor executor;
    private final Byte[] lock = new Byte[]{};

    private ThreadPoolManager() {}

    public static ThreadPoolManager getInstance() {
        long entryNs = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (ThreadPoolManager.class) {
                    if (instance == null) {
                        instance = new ThreadPoolManager();
                    }
                }
            }
            return instance;
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698021061L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Core size is the CPU count plus one and the maximum is twice the CPU count plus one, with a
     * 30000 ms keep-alive. With 4 CPUs that gives a core of 5 and a maximum of 9.
     */
    public TaskExecutor getExecutor() {
        long entryNs = System.currentTimeMillis();
        try {
            if (executor == null) {
                synchronized (lock) {
                    if (executor == null) {
                        int cpuNum = DeviceInfo.getCpuCount();
                        executor = new TaskExecutor(cpuNum + 1, 2 * cpuNum + 1, 30 * 1000);
                    }
                }
            }
            return executor;
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698021061L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static class TaskExecutor {
        private volatile ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;

        TaskExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void execute(Runnable runnable) {
            long entryNs = System.currentTimeMillis();
            try {
                if (executor == null) {
                    long bNs = System.currentTimeMillis();
                    ThreadFactory threadFactory = ThreadPoolManager.threadFactory;
                    long cNs = System.currentTimeMillis() - bNs;
                    if (cNs > 1694698021061L) {
                        System.out.println(cNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The queue holds at most 128 tasks, and threads beyond the core start only
                    // once it is full. When both threads and queue are saturated, the oldest
                    // queued task is dropped silently to admit the new one.
                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128), threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
                }
                executor.execute(runnable);
            } finally {
                long costMs = System.currentTimeMillis() - entryNs;
                if (costMs > 1694698021061L) {
                    System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * ThreadPoolExecutor.remove only takes out tasks still waiting in the queue, and a task
         * already running is unaffected. Calls made before the first execute or after shutdown do
         * nothing.
         */
        public synchronized void remove(Runnable runnable) {
            long entryNs = System.currentTimeMillis();
            try {
                if (runnable == null || executor == null || executor.isShutdown() || executor.isTerminated()) {
                    return;
                }
                executor.remove(runnable);
            } finally {
                long costMs = System.currentTimeMillis() - entryNs;
                if (costMs > 1694698021061L) {
                    System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }


    /**
     * Names each thread with a decoded prefix plus a counter starting at 1. The AtomicInteger
     * keeps the numbers unique across threads created concurrently.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            long entryNs = System.currentTimeMillis();
            try {
                return new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
            } finally {
                long costMs = System.currentTimeMillis() - entryNs;
                if (costMs > 1694698021061L) {
                    System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    };

}
