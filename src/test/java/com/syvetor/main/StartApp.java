package com.syvetor.main;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app outside mvn test: runs {@link StartAppRun} (a Robolectric class) with JUnitCore.
 * mvn -q test-compile exec:exec@start
 */
public final class StartApp {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("start.screenshot", args[0]);
        Result r = JUnitCore.runClasses(StartAppRun.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
