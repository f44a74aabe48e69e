/*
 * Adds a cached bid price and server bidding notice fields on top of AdLoader; reportBidPrice
 * stores the token, URLs and price, then loads through doLoad. When the chain settles bidding, a
 * win copies the chain index and the winning price in cents before sendNoticeRequest, and a loss
 * copies the winner before reportBidLoss, so those hooks read fields that are already set.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 带价格缓存的广告源加载器：服务端竞价的出价与 ECPM 先缓存，加载成功后生效。
 */
public abstract class AdSourceLoader extends AdLoader {

    protected Double bidPriceCache;
    protected Double ecpmPriceCache;
    /** 服务端竞价：凭证、胜出通知地址、失败通知地址 */
    protected String bidToken;
    protected String noticeUrl;
    protected String trackingUrl;
    /** 竞价价格（分）与胜出价格（分） */
    protected int bidPrice;
    protected int winPrice;
    /** 本加载器在加载链中的序号（胜出通知用） */
    protected int index;
    /** 竞价胜出者（本加载器失败时） */
    protected AdLoader loader;
    protected boolean loadSucceed;

    public AdSourceLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /** 是否走服务端竞价 */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    /** 加载广告 */
    protected void doLoad() {
        loadAd();
    }

    /**
     * 服务端竞价有出价：记下凭证、价格和通知地址后加载广告。
     */
    protected void reportBidPrice(String token, Double price, String noticeUrl, String trackingUrl) {
        this.bidToken = token;
        this.noticeUrl = noticeUrl;
        this.trackingUrl = trackingUrl;
        this.bidPriceCache = price;
        this.ecpmPriceCache = price;
        // A null price gives 0 cents, otherwise e.g. 1.25 gives 125; both caches keep the raw
        // price.
        this.bidPrice = price != null ? (int) Math.round(price * 100) : 0;
        doLoad();
    }

    /**
     * Returns loadSucceed, which stays false until a subclass sets it.
     */
    public boolean isShow() {
        return loadSucceed;
    }

    @Override
    protected void sendWinNotice() {
        index = getEcpmIndex();
        winPrice = winBidPrice;
        sendNoticeRequest();
    }

    @Override
    protected void sendLossNotice() {
        loader = winnerAdLoader;
        reportBidLoss();
    }

    /** 胜出通知 */
    protected void sendNoticeRequest() {
    }

    /** 失败通知 */
    protected void reportBidLoss() {
    }
}
