/*
 * A process-wide thread pool reached through getInstance; the holder class creates it on first
 * use.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务执行器（单例线程池），数据加载的回调在这里做耗时的转换。
 */
public class TaskExecutor {

    private final ExecutorService executor;

    private TaskExecutor() {
        int cpuNum = Runtime.getRuntime().availableProcessors();
        // The core size is cores + 1 and the maximum is 2 × cores + 1. Because the queue is
        // unbounded, the pool never grows past the core size: 4 cores give 5 threads, and extra
        // tasks wait in the queue.
        executor = new ThreadPoolExecutor(cpuNum + 1, 2 * cpuNum + 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
    }

    private static class SingletonHolder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    public static TaskExecutor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
