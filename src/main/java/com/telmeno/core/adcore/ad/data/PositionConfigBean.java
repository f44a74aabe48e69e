/*
 * Serializable data holder for one position's configuration. Each value is a private field with a
 * getter and a setter. The one derived check, isEmpty, is true only when both adConfig and
 * bidConfigs are null or empty. The nested PositionConfigItem repeats many of the same values for
 * each item of those lists and adds its own, such as property, sessionId and useIcon. Nothing is
 * validated, so unset numbers read 0, flags read false and references read null.
 */
package com.telmeno.core.adcore.ad.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 广告位配置：服务端下发的广告位策略（瀑布流配置 adConfig、竞价配置 bidConfigs）及其统计信息。
 */
public class PositionConfigBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the shape of the
     * class. Adding, removing or retyping a field here stops older serialized copies from being
     * read back.
     */
    private String adPoolId;
    private String adPoolName;
    private String cpAdPosId;
    private String vAdPosId;
    private String vadPosName;
    private String adPosName;
    /**
     * Numeric fields read 0 when they were never set, so a 0 read back cannot be told apart from a
     * missing value.
     */
    private int adPositionType;
    private String adPositionTypeName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    /**
     * The limits are only stored; no method here compares a count or an ECPM against them.
     */
    private int showLimit;
    private double ecpmLimit;
    /**
     * muted is an int, not a boolean, and this class gives no meaning to its values.
     */
    private int muted;
    private String ip;
    private String autoStrategyId;
    private int autoStrategyType;
    private int bidStrategyType;
    /**
     * These four flags read false until set. Their getters use the is prefix, which gives
     * properties named bidStrategy, algStrategy, usePreStg and localCacheConfig.
     */
    private boolean bidStrategy;
    private boolean algStrategy;
    private boolean usePreStg;
    /**
     * Like the other flags, it reads false both when it was set to false and when it was never
     * set.
     */
    private boolean localCacheConfig;
    /**
     * Free text stored beside the flags; it stays null unless a setter fills it.
     */
    private String useLocalStgReason;
    /**
     * ArrayList is itself Serializable, so the bean stays serializable as a whole. Either list may
     * be null, and isEmpty treats null the same as empty.
     */
    private ArrayList<PositionConfigItem> adConfig;
    private String limitStg;
    /**
     * Stored as given; no method of this class reads limitStg, limitAdId or limitPlatform apart
     * from their getters.
     */
    private ArrayList<String> limitAdId;
    private ArrayList<String> limitPlatform;
    private ArrayList<PositionConfigItem> bidConfigs;

    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    /**
     * By the JavaBeans naming rule, a getter named getVAdPosId maps to a property called VAdPosId,
     * not vAdPosId, because its first two letters are capitals.
     */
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

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    /**
     * A double, so it keeps fractional amounts; it reads 0.0 when never set.
     */
    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(double ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    public boolean isBidStrategy() {
        return bidStrategy;
    }

    public void setBidStrategy(boolean bidStrategy) {
        this.bidStrategy = bidStrategy;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * Like getAdConfig, it returns the live list, and the result may be null.
     */
    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    /**
     * Returns the stored list or null, so check for null before iterating.
     */
    public ArrayList<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(ArrayList<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public ArrayList<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(ArrayList<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /**
     * Example: if adConfig holds no items and bidConfigs is null, noAd and noBid are both true and
     * the result is true. One item in either list makes that side false and the result false.
     */
    public boolean isEmpty() {
        boolean noAd = adConfig == null || adConfig.isEmpty();
        boolean noBid = bidConfigs == null || bidConfigs.isEmpty();
        return noAd && noBid;
    }

    /**
     * 广告位下的一个广告源配置项（某个广告联盟的一个代码位）。
     */
    public static class PositionConfigItem implements Serializable {

        /**
         * An item has its own fields for values whose names match the bean's, such as cpAdPosId,
         * stgId and ecpmLimit. It holds no reference back to the bean whose list contains it.
         */
        private String adId;
        /**
         * adType, adStyle and adPositionType are plain ints whose codes this class does not
         * define.
         */
        private int adType;
        private int adStyle;
        private String adPlatform;
        /**
         * priorityS is only stored; no sorting of items by it happens here.
         */
        private int priorityS;
        private String adProductID;
        private String adPositionID;
        private String cpAdPosId;
        private String vAdPosId;
        private String vadPosName;
        private String adPosName;
        private int adPositionType;
        private String adPositionTypeName;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        /**
         * The item's cap is maxShowCount, while the bean's is showLimit; neither is copied into
         * the other here.
         */
        private int maxShowCount;
        /**
         * Kept per item as well as on the bean; the two are separate values that nothing here
         * keeps in step.
         */
        private double ecpmLimit;
        private int muted;
        private String ip;
        private String autoStrategyId;
        private int autoStrategyType;
        private int bidStrategyType;
        /** 加载器属性：5 为竞价 */
        private int property;
        /**
         * sessionId exists only on the item and is null until set.
         */
        private String sessionId;
        /** 开屏是否使用点睛（热区）小窗 */
        private boolean useIcon;
    
        public String getAdId() {
            return adId;
        }
    
        public void setAdId(String adId) {
            this.adId = adId;
        }
    
        public int getAdType() {
            return adType;
        }
    
        public void setAdType(int adType) {
            this.adType = adType;
        }
    
        public int getAdStyle() {
            return adStyle;
        }
    
        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }
    
        public String getAdPlatform() {
            return adPlatform;
        }
    
        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }
    
        public int getPriorityS() {
            return priorityS;
        }
    
        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }
    
        public String getAdProductID() {
            return adProductID;
        }
    
        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }
    
        public String getAdPositionID() {
            return adPositionID;
        }
    
        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }
    
        public String getCpAdPosId() {
            return cpAdPosId;
        }
    
        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }
    
        /**
         * The same naming rule applies as on the bean: getVAdPosId maps to the property VAdPosId.
         */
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
    
        public String getModuleId() {
            return moduleId;
        }
    
        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }
    
        public String getModuleName() {
            return moduleName;
        }
    
        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    
        public int getMaxShowCount() {
            return maxShowCount;
        }
    
        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }
    
        public double getEcpmLimit() {
            return ecpmLimit;
        }
    
        public void setEcpmLimit(double ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }
    
        public int getMuted() {
            return muted;
        }
    
        public void setMuted(int muted) {
            this.muted = muted;
        }
    
        public String getIp() {
            return ip;
        }
    
        public void setIp(String ip) {
            this.ip = ip;
        }
    
        public String getAutoStrategyId() {
            return autoStrategyId;
        }
    
        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }
    
        public int getAutoStrategyType() {
            return autoStrategyType;
        }
    
        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }
    
        public int getBidStrategyType() {
            return bidStrategyType;
        }
    
        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }
    
        public String getSessionId() {
            return sessionId;
        }
    
        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        /**
         * The is prefix makes this the reader for the property useIcon, which reads false until
         * set.
         */
        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }
    
        /**
         * Returns the raw int. No named constant for the bidding value exists in this class, so
         * callers compare against the number.
         */
        public int getProperty() {
            return property;
        }

        /**
         * Any int is accepted; nothing limits it to the values that the field comment names.
         */
        public void setProperty(int property) {
            this.property = property;
        }

    }
}
