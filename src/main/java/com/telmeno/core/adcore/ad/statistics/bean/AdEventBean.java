/*
 * Read-only record of one ad event for third-party analytics, holding placement, original
 * placement, ad source, request, timing, load result and user action fields. The class has only
 * getters, with no constructor or setter, so until the fields are filled from outside, strings
 * read null and numbers 0.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 第三方统计的一次广告事件：广告位、广告源、请求与结果、行为。
 */
public class AdEventBean {

    private String placementId;
    private String placementName;
    private int placementType;
    /**
     * A second placement ID and name beside placementId and placementName, so one event can carry
     * two placement identities.
     */
    private String originalPlacementId;
    private String originalPlacementName;
    private String adSourceId;
    private String adSourceName;
    private int adType;
    private int adStyle;
    private String sessionId;
    private String requestId;
    private int requestType;
    private String sdkVersion;
    private int priority;
    private int weight;
    /**
     * The only floating-point field; priority, weight, loopIndex and cacheHit beside it are ints.
     */
    private double ecpm;
    private int loopIndex;
    private int cacheHit;
    /**
     * adRequestTime, startTimestamp and endTimestamp are longs whose unit this class does not fix,
     * so any duration taken from them depends on how they were filled.
     */
    private long adRequestTime;
    private long startTimestamp;
    private long endTimestamp;
    /**
     * loadResult is an int code and errorMessage is free text; nothing here ties the two together,
     * so a message may appear with any result.
     */
    private int loadResult;
    private String errorMessage;
    private int actionType;
    /**
     * actionType is an int code and actionDetail holds the action's detail as a string.
     */
    private String actionDetail;

    public String getPlacementId() {
        return placementId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public int getPlacementType() {
        return placementType;
    }

    public String getOriginalPlacementId() {
        return originalPlacementId;
    }

    public String getOriginalPlacementName() {
        return originalPlacementName;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public int getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getLoopIndex() {
        return loopIndex;
    }

    public int getCacheHit() {
        return cacheHit;
    }

    public long getAdRequestTime() {
        return adRequestTime;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public int getLoadResult() {
        return loadResult;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getActionType() {
        return actionType;
    }

    public String getActionDetail() {
        return actionDetail;
    }
}
