package com.syvetor.basis.bean;

/**
 * How long the first splash waits for its ad, for one user group (seconds).
 */
public class FirstSplashTimeoutBean {
    public Integer userGroup;
    public Integer timeout;
}
