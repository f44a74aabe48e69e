/*
 * Singleton holding bidding and ECPM reporting switches. The class has no setters, so until
 * something else fills the fields they read as false, 0 or null, which leaves bidding and
 * reporting off.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 服务端下发的竞价配置：是否走竞价、S2S 竞价方式与应用 ID、ECPM 上报。未收到配置时均为关闭。
 */
public class AdConfig {

    private static final AdConfig INSTANCE = new AdConfig();

    private boolean biddingEnabled;
    private boolean s2sBidding;
    private boolean jsonBidding;
    private String s2sBiddingAppId;
    private int bidMode;
    private String configValue;
    private boolean ecpmReportEnabled;
    /**
     * Boxed Double, so an ECPM that was never set reads as null, not 0.
     */
    private Double ecpm;
    private boolean csjPriceEncrypted;
    private boolean csjPrimeRitEnabled;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public boolean isBiddingEnabled() {
        return biddingEnabled;
    }

    public boolean isS2SBidding() {
        return s2sBidding;
    }

    public boolean useJsonBidding() {
        return jsonBidding;
    }

    public String getS2SBiddingAppId() {
        return s2sBiddingAppId;
    }

    public int getBidMode() {
        return bidMode;
    }

    public String getConfigValue() {
        return configValue;
    }

    /**
     * Static, unlike the other getters, so callers read the shared instance without calling
     * getInstance first; getEcpm below works the same way.
     */
    public static boolean isEcpmReportEnabled() {
        return INSTANCE.ecpmReportEnabled;
    }

    public static Double getEcpm() {
        return INSTANCE.ecpm;
    }

    /** 穿山甲竞价价格已加密（不替换素材中的价格宏） */
    public boolean isCsjPriceEncrypted() {
        return csjPriceEncrypted;
    }

    /** 穿山甲按主代码位分组加载 */
    public boolean isCsjPrimeRitEnabled() {
        return csjPrimeRitEnabled;
    }
}
