/*
 * Holds thirteen public boolean switches, and each one has a matching is…Enabled getter that only
 * reads it back. Every switch is false until something sets it; for example, DefaultConfig turns
 * on adLoad and adSource in its constructor. The class is Serializable so it can travel inside
 * AdSdkConfigBean.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import java.io.Serializable;

/**
 * Which log channels of the ad SDK are switched on.
 */
public class LogConfigBean implements Serializable {
    /**
     * These fields are public and have no setters, so a switch is changed by assigning the field
     * directly, and the getters then report the new value.
     */
    public boolean userTag;
    public boolean adStatUpload;
    public boolean adStatistLog;
    public boolean recordAdShowCount;
    public boolean adLoad;
    public boolean highEcpm;
    public boolean netRequest;
    public boolean innerSensorsData;
    public boolean windControl;
    public boolean behavior;
    public boolean adSource;
    public boolean push;
    public boolean adLoaderIntercept;

    public boolean isUserTagEnabled() {
        return userTag;
    }

    public boolean isAdStatUploadEnabled() {
        return adStatUpload;
    }

    public boolean isAdStatistLogEnabled() {
        return adStatistLog;
    }

    public boolean isRecordAdShowCountEnabled() {
        return recordAdShowCount;
    }

    public boolean isAdLoadEnabled() {
        return adLoad;
    }

    public boolean isHighEcpmEnabled() {
        return highEcpm;
    }

    public boolean isNetRequestEnabled() {
        return netRequest;
    }

    public boolean isInnerSensorsDataEnabled() {
        return innerSensorsData;
    }

    public boolean isWindControlEnabled() {
        return windControl;
    }

    public boolean isBehaviorEnabled() {
        return behavior;
    }

    public boolean isAdSourceEnabled() {
        return adSource;
    }

    public boolean isPushEnabled() {
        return push;
    }

    public boolean isAdLoaderInterceptEnabled() {
        return adLoaderIntercept;
    }
}
