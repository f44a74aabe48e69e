/*
 * Mutable bean pairing a product ID with the ad position ID it maps to; both fields start null and
 * have plain getters and setters.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 产品位 ID 到广告位 ID 的映射。
 */
public class AdProdID2PosAdIDBean {

    private String adProdId;
    private String posAdId;

    public String getAdProdId() {
        return adProdId;
    }

    public void setAdProdId(String adProdId) {
        this.adProdId = adProdId;
    }

    public String getPosAdId() {
        return posAdId;
    }

    public void setPosAdId(String posAdId) {
        this.posAdId = posAdId;
    }
}
