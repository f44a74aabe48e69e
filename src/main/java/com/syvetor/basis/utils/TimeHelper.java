package com.syvetor.basis.utils;

/**
 * The current time for records and statistics: the device clock.
 */
public class TimeHelper {

    private static final TimeHelper INSTANCE = new TimeHelper();

    public static TimeHelper getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
