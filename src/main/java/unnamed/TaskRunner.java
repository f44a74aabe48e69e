/*
 * A single-thread executor singleton that the holder class builds lazily. Tasks run one at a time
 * in the order they were submitted, so each task sees the effects of the ones before it.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 顺序执行的后台任务（读写本地缓存、文件），按提交顺序在单个工作线程上执行。
 */
public class TaskRunner {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    private static class SingletonHolder {
        private static final TaskRunner INSTANCE = new TaskRunner();
    }

    public static TaskRunner getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
