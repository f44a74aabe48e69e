/*
 * Mutable statistics for one ad position request: strategy, loader indexes, timeout, ECPM,
 * bidding, timing, result and position naming fields. Most fields have a getter and a setter;
 * sourceKey, fillTime, loadStartUptime, requestStartTime and bidMode have only getters, so no
 * method here writes them and they keep their defaults of null or 0.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 一个广告位一次请求的统计数据（策略、加载器序号、ECPM、竞价、耗时、结果）。
 */
public class AdStatistics {

    private String positionId;
    private String adId;
    private String sourceKey;
    /**
     * statusCode, resultCode and errorCode are separate int codes, 0 when unset, and success is
     * stored apart from them, so nothing here keeps them in agreement.
     */
    private int statusCode;
    private int resultCode;
    /**
     * loaderIndex, availableIndex and loaderStatusIndex have separate setters; setting one leaves
     * the others unchanged.
     */
    private int loaderIndex;
    private int availableIndex;
    private int loaderStatusIndex;
    /**
     * A long whose unit this class does not fix.
     */
    private long timeout;
    private double ecpm;
    /**
     * Stored apart from ecpm, so the two values can differ for the same request.
     */
    private double ecpmReveal;
    private boolean success;
    private int errorCode;
    private String errorMessage;
    private int strategyMode;
    private String strategyId;
    private int autoStrategyType;
    /**
     * firstFillTime and startUptime are boxed Long, so an unset time reads as null, while the
     * primitive long times below default to 0.
     */
    private Long firstFillTime;
    private Long startUptime;
    /**
     * Primitive long, but getFillTime returns a boxed Long, so the getter never yields null and,
     * with no setter, gives 0.
     */
    private long fillTime;
    private long requestUptime;
    private long loadStartUptime;
    private long requestStartTime;
    private long successUptime;
    /**
     * bidPriceMax, bidRange and bidSourceIdMax are set one by one; nothing here keeps the price,
     * range and source consistent.
     */
    private double bidPriceMax;
    private String bidRange;
    private String bidSourceIdMax;
    /**
     * No setter, and nothing here copies AdConfig.getBidMode, so it stays at its default.
     */
    private int bidMode;
    private int configType;
    /**
     * A primitive boolean, so a value never set reads the same as an explicit false.
     */
    private boolean hasLoader;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * Its accessors are getVAdPosId and setVAdPosId, while its partner vadPosName uses
     * getVadPosName, so the two pairs differ in case.
     */
    private String vAdPosId;
    private String vadPosName;
    /**
     * stgId and stgName have their own setters, apart from strategyId; nothing here links them.
     */
    private String stgId;
    private String stgName;
    private String crowdId;
    private String sourceScene;
    private String adScene;
    /**
     * Starts at 0 until setPriorityS is called.
     */
    private int priorityS;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getLoaderIndex() {
        return loaderIndex;
    }

    public void setLoaderIndex(int loaderIndex) {
        this.loaderIndex = loaderIndex;
    }

    public int getAvailableIndex() {
        return availableIndex;
    }

    public void setAvailableIndex(int availableIndex) {
        this.availableIndex = availableIndex;
    }

    public int getLoaderStatusIndex() {
        return loaderStatusIndex;
    }

    public void setLoaderStatusIndex(int loaderStatusIndex) {
        this.loaderStatusIndex = loaderStatusIndex;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpmReveal() {
        return ecpmReveal;
    }

    public void setEcpmReveal(double ecpmReveal) {
        this.ecpmReveal = ecpmReveal;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getStrategyMode() {
        return strategyMode;
    }

    public void setStrategyMode(int strategyMode) {
        this.strategyMode = strategyMode;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public Long getFirstFillTime() {
        return firstFillTime;
    }

    public void setFirstFillTime(Long firstFillTime) {
        this.firstFillTime = firstFillTime;
    }

    public Long getStartUptime() {
        return startUptime;
    }

    public void setStartUptime(Long startUptime) {
        this.startUptime = startUptime;
    }

    public Long getFillTime() {
        return fillTime;
    }

    public long getRequestUptime() {
        return requestUptime;
    }

    public void setRequestUptime(long requestUptime) {
        this.requestUptime = requestUptime;
    }

    public long getLoadStartUptime() {
        return loadStartUptime;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public long getSuccessUptime() {
        return successUptime;
    }

    public void setSuccessUptime(long successUptime) {
        this.successUptime = successUptime;
    }

    public double getBidPriceMax() {
        return bidPriceMax;
    }

    public void setBidPriceMax(double bidPriceMax) {
        this.bidPriceMax = bidPriceMax;
    }

    public String getBidRange() {
        return bidRange;
    }

    public void setBidRange(String bidRange) {
        this.bidRange = bidRange;
    }

    public String getBidSourceIdMax() {
        return bidSourceIdMax;
    }

    public void setBidSourceIdMax(String bidSourceIdMax) {
        this.bidSourceIdMax = bidSourceIdMax;
    }

    public int getBidMode() {
        return bidMode;
    }

    public int getConfigType() {
        return configType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public boolean isHasLoader() {
        return hasLoader;
    }

    public void setHasLoader(boolean hasLoader) {
        this.hasLoader = hasLoader;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getSourceScene() {
        return sourceScene;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public void setPriorityS(int priorityS) {
        this.priorityS = priorityS;
    }
}
