package com.telmeno.core.adcore.ad.statistics.bean;

import java.util.List;

import org.json.JSONObject;

/**
 * 一个广告加载器的统计数据：代码位、策略、ECPM、竞价与缓存信息、各环节耗时、请求 ID、广告主信息、失败原因。
 */
public class StatisticsAdBean {

    private String positionId;
    private String sourceType;
    private double adEcpm;
    private double adEcpmReveal;
    private double bidPriceMax;
    private String bidSourceIdMax;
    private String bidRange;
    private String failMessage;
    private String showFailMessage;
    private String placementRequestId;
    private String csjRequestId;
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
    private String adReflectionAbnormalClassName;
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
    private int adPositionType;
    private long adRequestTake;
    private long adRewardCloseTake;
    private long adRewardTake;
    private String adSdkVersionCode;
    private String adSdkVersionName;
    private int adStyle;
    private String adStyleName;
    private int adType;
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
    private JSONObject eventDataJsonObject;
    private String fetchLocalStgReason;
    private String fillAdpos;
    private int fillCount;
    private int fillType;
    private long finishRequestTime;
    private Boolean hasAutoConfig;
    private int impressionOrder;
    private int impressionType;
    private Boolean isCilckSame;
    private Boolean isSameResource;
    private Boolean isShowWithView;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String limitStg;
    private int limitType;
    private String mSessionId;
    private String mediation;
    private String mediationId;
    private String placementId;
    private String predictEcpm;
    private String predictId;
    private int preloadType;
    private String priority;
    private Double promotionPrdEcpm;
    private String reqSessionId;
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

    public void setBidPriceMax(double bidPriceMax) {
        this.bidPriceMax = bidPriceMax;
    }

    public String getBidSourceIdMax() {
        return bidSourceIdMax;
    }

    public void setBidSourceIdMax(String bidSourceIdMax) {
        this.bidSourceIdMax = bidSourceIdMax;
    }

    public String getBidRange() {
        return bidRange;
    }

    public void setBidRange(String bidRange) {
        this.bidRange = bidRange;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public String getShowFailMessage() {
        return showFailMessage;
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

    public void setAdClickTake(long adClickTake) {
        this.adClickTake = adClickTake;
    }

    public String getAdError() {
        return adError;
    }

    public void setAdError(String adError) {
        this.adError = adError;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
    }

    public long getAdImpressingTake() {
        return adImpressingTake;
    }

    public void setAdImpressingTake(long adImpressingTake) {
        this.adImpressingTake = adImpressingTake;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public void setAdImpressionTake(long adImpressionTake) {
        this.adImpressionTake = adImpressionTake;
    }

    public String getAdMode() {
        return adMode;
    }

    public void setAdMode(String adMode) {
        this.adMode = adMode;
    }

    public String getAdModule() {
        return adModule;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    public void setAdRequestTake(long adRequestTake) {
        this.adRequestTake = adRequestTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public void setAdRewardCloseTake(long adRewardCloseTake) {
        this.adRewardCloseTake = adRewardCloseTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public void setAdRewardTake(long adRewardTake) {
        this.adRewardTake = adRewardTake;
    }

    public String getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public void setAdSdkVersionCode(String adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAderIds() {
        return aderIds;
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public int getAutoConfigWtfCount() {
        return autoConfigWtfCount;
    }

    public void setAutoConfigWtfCount(int autoConfigWtfCount) {
        this.autoConfigWtfCount = autoConfigWtfCount;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public String getAutoStrategyVersion() {
        return autoStrategyVersion;
    }

    public void setAutoStrategyVersion(String autoStrategyVersion) {
        this.autoStrategyVersion = autoStrategyVersion;
    }

    public int getBidLevel() {
        return bidLevel;
    }

    public void setBidLevel(int bidLevel) {
        this.bidLevel = bidLevel;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getBidSourceId() {
        return bidSourceId;
    }

    public void setBidSourceId(String bidSourceId) {
        this.bidSourceId = bidSourceId;
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
    }

    public String getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
    }

    public Double getCachePrice() {
        return cachePrice;
    }

    public void setCachePrice(Double cachePrice) {
        this.cachePrice = cachePrice;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
    }

    public String getConfigResultCode() {
        return configResultCode;
    }

    public void setConfigResultCode(String configResultCode) {
        this.configResultCode = configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }

    public int getConfigWtfFillCount() {
        return configWtfFillCount;
    }

    public void setConfigWtfFillCount(int configWtfFillCount) {
        this.configWtfFillCount = configWtfFillCount;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
    }

    public String getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }

    public String getFetchLocalStgReason() {
        return fetchLocalStgReason;
    }

    public void setFetchLocalStgReason(String fetchLocalStgReason) {
        this.fetchLocalStgReason = fetchLocalStgReason;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
    }

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public int getFillType() {
        return fillType;
    }

    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public Boolean getHasAutoConfig() {
        return hasAutoConfig;
    }

    public void setHasAutoConfig(Boolean hasAutoConfig) {
        this.hasAutoConfig = hasAutoConfig;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public void setImpressionType(int impressionType) {
        this.impressionType = impressionType;
    }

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

    public void setMSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public String getMediation() {
        return mediation;
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPredictEcpm() {
        return predictEcpm;
    }

    public void setPredictEcpm(String predictEcpm) {
        this.predictEcpm = predictEcpm;
    }

    public String getPredictId() {
        return predictId;
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }

    public int getPreloadType() {
        return preloadType;
    }

    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }

    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }

    public void setS2SRequestMaterialTake(long s2SRequestMaterialTake) {
        this.s2SRequestMaterialTake = s2SRequestMaterialTake;
    }

    public long getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }

    public void setS2SRequestPriceTake(long s2SRequestPriceTake) {
        this.s2SRequestPriceTake = s2SRequestPriceTake;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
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

    public String getStgType() {
        return stgType;
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
    }

    public long getTodayImpTimes() {
        return todayImpTimes;
    }

    public void setTodayImpTimes(long todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
    }

    public long getTotalImpTimes() {
        return totalImpTimes;
    }

    public void setTotalImpTimes(long totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
    }

    public double getTrueEcpm() {
        return trueEcpm;
    }

    public void setTrueEcpm(double trueEcpm) {
        this.trueEcpm = trueEcpm;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public void setUnitRequestType(int unitRequestType) {
        this.unitRequestType = unitRequestType;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWtfLevel() {
        return wtfLevel;
    }

    public void setWtfLevel(int wtfLevel) {
        this.wtfLevel = wtfLevel;
    }

    public String getWtfRange() {
        return wtfRange;
    }

    public void setWtfRange(String wtfRange) {
        this.wtfRange = wtfRange;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public void setOpenShare(boolean openShare) {
        this.openShare = openShare;
    }

    public boolean isPredict() {
        return predict;
    }

    public void setPredict(boolean predict) {
        this.predict = predict;
    }

    public boolean isSingleAdOpenShare() {
        return singleAdOpenShare;
    }

    public void setSingleAdOpenShare(boolean singleAdOpenShare) {
        this.singleAdOpenShare = singleAdOpenShare;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        this.sourceRequestUpload = sourceRequestUpload;
    }

    public boolean isUseLocalStg() {
        return useLocalStg;
    }

    public void setUseLocalStg(boolean useLocalStg) {
        this.useLocalStg = useLocalStg;
    }

}
