package com.ixtavio.mobad.service;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executor the background tasks run on.
 */
public class ExecutorProvider {

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
