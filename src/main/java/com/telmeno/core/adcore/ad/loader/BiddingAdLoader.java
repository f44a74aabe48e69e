/*
 * Bidding base whose loadAd goes straight to startLoad, which is expected to use the stored token.
 * On a win it calls reportWinNotice; on a loss it first copies the winner and its price in cents
 * into winnerLoader and secondPrice, so reportLossNotice can read them.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 服务端竞价加载器：先用 SDK 的竞价 token 向服务端竞价，有结果后加载广告；竞价结束后上报胜出/失败。
 */
public abstract class BiddingAdLoader extends AdLoader {

    /** 竞价胜出者（本加载器失败时） */
    protected AdLoader winnerLoader;
    /** 胜出者价格（分） */
    protected int secondPrice;
    /** 穿山甲主代码位与本次加载序号（按主代码位分组加载时） */
    protected String targetCSJPrimeId;
    /**
     * Random non-negative id drawn once for each loader instance.
     */
    protected int randomCsjSeqId = new java.util.Random().nextInt(Integer.MAX_VALUE);

    public BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
        // Defaults to this loader's own position id.
        targetCSJPrimeId = positionId;
    }

    @Override
    protected void loadAd() {
        startLoad();
    }

    /** 加载广告（竞价结果已在 {@link #biddingToken} 中） */
    protected void startLoad() {
    }

    @Override
    protected void sendWinNotice() {
        reportWinNotice();
    }

    @Override
    protected void sendLossNotice() {
        winnerLoader = winnerAdLoader;
        // A null winner gives 0; otherwise e.g. a winner price of 4.2 gives 420.
        secondPrice = winnerAdLoader != null ? (int) Math.round(winnerAdLoader.getEcpmByProperty() * 100) : 0;
        reportLossNotice();
    }

    protected void reportWinNotice() {
    }

    protected void reportLossNotice() {
    }
}
