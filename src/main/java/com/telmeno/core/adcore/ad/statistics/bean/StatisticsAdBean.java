/*
 * Carries the statistics for one ad loader as a flat set of private fields with accessors, read
 * when an event is reported. Values enter only through the setters, so only fields that have a
 * setter are written by this class; the rest keep their Java default here. Primitive fields cannot
 * express "missing": an unset double reads as 0.0, an int or long as 0, and a boolean as false.
 * The boxed Double and Boolean fields, and the String, List and JSONObject fields, read as null
 * until set. That lets a reader tell an unset value apart from zero or false.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import java.util.List;

import org.json.JSONObject;

/**
 * 一个广告加载器的统计数据：代码位、策略、ECPM、竞价与缓存信息、各环节耗时、请求 ID、广告主信息、失败原因。
 */
public class StatisticsAdBean {

    /**
     * Stored exactly as passed, including null; the getter returns null until setPositionId has
     * been called.
     */
    private String positionId;
    private String sourceType;
    /**
     * ECPM values are primitive doubles, so a reader sees 0.0 both for a real zero and for a value
     * that was never set.
     */
    private double adEcpm;
    /**
     * Independent of adEcpm: each setter replaces only its own field, and nothing here keeps the
     * two equal or ordered.
     */
    private double adEcpmReveal;
    /**
     * bidPriceMax, bidSourceIdMax and bidRange have getters but no setters in this class, so
     * within it they stay at 0.0 and null.
     */
    private double bidPriceMax;
    private String bidSourceIdMax;
    private String bidRange;
    /**
     * failMessage and showFailMessage each have a setter and no getter, so callers can write them
     * but cannot read them back through this class.
     */
    private String failMessage;
    private String showFailMessage;
    /**
     * Two request ids kept side by side; setting one never touches the other, and either may be
     * null.
     */
    private String placementRequestId;
    private String csjRequestId;
    /**
     * Advertiser app name, developer and package, plus the ad title and description, are stored
     * verbatim by their setters, with no trimming or null check.
     */
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
    private String adReflectionAbnormalClassName;
    /**
     * Timing fields named with Take are longs with getters only here, so each reads as 0 unless
     * assigned inside this class.
     */
    private long adClickTake;
    private String adError;
    private String adFromId;
    private long adImpressingTake;
    private long adImpressionTake;
    private String adMode;
    private String adModule;
    private String adModuleName;
    private double adPoolCachePlacementEcpm;
    private String adPosId;
    /**
     * Type and style codes are plain ints, so 0 is both the default and a possible code, and a
     * reader cannot tell the two apart.
     */
    private int adPositionType;
    private long adRequestTake;
    private long adRewardCloseTake;
    private long adRewardTake;
    private String adSdkVersionCode;
    private String adSdkVersionName;
    private int adStyle;
    private String adStyleName;
    private int adType;
    /**
     * Identifier fields here are Strings with getters only, so each reads as null within this
     * class.
     */
    private String aderIds;
    private String adpoolAdposId;
    private String advertiser;
    private int autoConfigWtfCount;
    private int autoStrategyType;
    private String autoStrategyVersion;
    private int bidLevel;
    private double bidPrice;
    private String bidSourceId;
    private String bidType;
    private double cachePlacementEcpm;
    private String cachePlacementId;
    private String cachePlacementPriority;
    private String cachePoolStrWhenAdShow;
    /**
     * Unlike the other prices, cachePrice is a boxed Double and can be null; unboxing it into a
     * double without a null check throws NullPointerException.
     */
    private Double cachePrice;
    private String cacheSourceId;
    private long cacheTake;
    private String configResultCode;
    private String configResultMessage;
    private int configWtfFillCount;
    private String crowdId;
    private double currentPlacementEcpm;
    private String currentPlacementId;
    private String currentPlacementPriority;
    private String currentSourceId;
    /**
     * The getter returns this org.json object itself, so a caller that puts keys into it changes
     * the state held by this bean.
     */
    private JSONObject eventDataJsonObject;
    private String fetchLocalStgReason;
    private String fillAdpos;
    private int fillCount;
    private int fillType;
    /**
     * Start and finish request times are separate longs that both read as 0 until assigned; this
     * class keeps no relation between them, such as finish not being before start.
     */
    private long finishRequestTime;
    /**
     * Boolean rather than boolean, giving three states: null when unknown, TRUE or FALSE once set;
     * unboxing null throws NullPointerException.
     */
    private Boolean hasAutoConfig;
    private int impressionOrder;
    private int impressionType;
    /**
     * These three Boolean flags have setters that take a Boolean, so null can be stored and is
     * read back as null, not false.
     */
    private Boolean isCilckSame;
    private Boolean isSameResource;
    private Boolean isShowWithView;
    /**
     * setLimitAdId and setLimitPlatform keep the caller's list object itself, not a copy, and the
     * getters return that same object, so changes made on either side are visible through the
     * bean.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String limitStg;
    /**
     * limitType and limitStg can both be read and written; limitType reads as 0 until set.
     */
    private int limitType;
    private String mSessionId;
    private String mediation;
    private String mediationId;
    private String placementId;
    /**
     * predictEcpm is held as text, unlike the numeric ECPM fields, so any parsing of it is left to
     * the reader.
     */
    private String predictEcpm;
    private String predictId;
    private int preloadType;
    private String priority;
    /**
     * A boxed Double like cachePrice: it reads as null until set, and unboxing it then throws.
     */
    private Double promotionPrdEcpm;
    private String reqSessionId;
    /**
     * Two more durations with getters only; each reads as 0 within this class.
     */
    private long s2SRequestMaterialTake;
    private long s2SRequestPriceTake;
    private String sessionId;
    private String sourceId;
    private String sourceSessionId;
    private long startRequestTime;
    private String stgId;
    private String stgName;
    private String stgType;
    private long stratifyBestWaiting;
    private long todayImpTimes;
    private long totalImpTimes;
    private double trueEcpm;
    private int unitRequestNum;
    private int unitRequestType;
    private int weight;
    private int wtfLevel;
    private String wtfRange;
    /**
     * Primitive flags that default to false. Only install has a setter, so the others read as
     * false unless assigned inside this class.
     */
    private boolean install;
    private boolean openShare;
    private boolean predict;
    private boolean singleAdOpenShare;
    private boolean sourceRequestUpload;
    private boolean useLocalStg;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    public double getBidPriceMax() {
        return bidPriceMax;
    }

    public String getBidSourceIdMax() {
        return bidSourceIdMax;
    }

    public String getBidRange() {
        return bidRange;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public void setShowFailMessage(String showFailMessage) {
        this.showFailMessage = showFailMessage;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public String getAdError() {
        return adError;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public long getAdImpressingTake() {
        return adImpressingTake;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public String getAdMode() {
        return adMode;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public String getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public int getAdType() {
        return adType;
    }

    public String getAderIds() {
        return aderIds;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public int getAutoConfigWtfCount() {
        return autoConfigWtfCount;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public String getAutoStrategyVersion() {
        return autoStrategyVersion;
    }

    public int getBidLevel() {
        return bidLevel;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public String getBidSourceId() {
        return bidSourceId;
    }

    public String getBidType() {
        return bidType;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public String getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public Double getCachePrice() {
        return cachePrice;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public String getConfigResultCode() {
        return configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public int getConfigWtfFillCount() {
        return configWtfFillCount;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public String getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public String getFetchLocalStgReason() {
        return fetchLocalStgReason;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public int getFillCount() {
        return fillCount;
    }

    public int getFillType() {
        return fillType;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public Boolean getHasAutoConfig() {
        return hasAutoConfig;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public int getImpressionType() {
        return impressionType;
    }

    /**
     * The getter keeps the field's spelling, so any reader matching names must use getIsCilckSame
     * exactly.
     */
    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    public void setIsCilckSame(Boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public Boolean getIsSameResource() {
        return isSameResource;
    }

    public void setIsSameResource(Boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    public Boolean getIsShowWithView() {
        return isShowWithView;
    }

    public void setIsShowWithView(Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    /**
     * Stores the reference as given; passing null makes getLimitAdId return null.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getMSessionId() {
        return mSessionId;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPredictEcpm() {
        return predictEcpm;
    }

    public String getPredictId() {
        return predictId;
    }

    public int getPreloadType() {
        return preloadType;
    }

    public String getPriority() {
        return priority;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }

    public long getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public long getTodayImpTimes() {
        return todayImpTimes;
    }

    public long getTotalImpTimes() {
        return totalImpTimes;
    }

    public double getTrueEcpm() {
        return trueEcpm;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public int getWeight() {
        return weight;
    }

    public int getWtfLevel() {
        return wtfLevel;
    }

    public String getWtfRange() {
        return wtfRange;
    }

    /**
     * Returns false until setInstall(true) has been called.
     */
    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public boolean isPredict() {
        return predict;
    }

    public boolean isSingleAdOpenShare() {
        return singleAdOpenShare;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public boolean isUseLocalStg() {
        return useLocalStg;
    }
}
