/*
 * All fields are final and set once in the constructor. The bid pool list is stored as passed,
 * without a copy, so later changes the caller makes to it show through.
 */
package com.telmeno.core.adcore.ad.controller;

import java.util.List;

/**
 * 获取一个广告位配置的请求。
 */
public class AdPositionRequest {

    private final String positionId;
    private final String productId;
    private final List<String> bidPoolIds;
    private final boolean local;
    private final PositionConfigCallback callback;

    /**
     * productId comes before positionId here; both are Strings, so swapped arguments still
     * compile.
     */
    public AdPositionRequest(String productId, String positionId, List<String> bidPoolIds, boolean local,
                             PositionConfigCallback callback) {
        this.productId = productId;
        this.positionId = positionId;
        this.bidPoolIds = bidPoolIds;
        this.local = local;
        this.callback = callback;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getProductId() {
        return productId;
    }

    public List<String> getBidPoolIds() {
        return bidPoolIds;
    }

    public boolean isLocal() {
        return local;
    }

    public PositionConfigCallback getCallback() {
        return callback;
    }
}
