package com.ixtavio.cmn.util;

import java.util.concurrent.Executor;

/**
 * A timer whose ticks run a task on the given executor.
 */
public class TaskTimer {

    private final Executor executor;

    private final Runnable task;

    public TaskTimer(Executor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }
}
