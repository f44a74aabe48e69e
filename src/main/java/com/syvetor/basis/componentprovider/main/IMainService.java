package com.syvetor.basis.componentprovider.main;

/**
 * Runs work on the main thread once the main screen is up; work handed in earlier waits for it.
 */
public interface IMainService {

    void execute(Runnable action);

    void post(Runnable action);

    void postRun(Runnable action);

    void runTask(Runnable action);

    void runAfterReady(Runnable action);

    boolean isReady();
}
