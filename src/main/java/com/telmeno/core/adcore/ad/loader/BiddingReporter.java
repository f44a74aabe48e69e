/*
 * Reports the result of a bidding round for an ad loader, using only static methods and the shared
 * log tag. reportWin records the winner and its chosen opponent in BidRecordManager and, when the
 * winner is in bidding mode, passes that opponent to biddingECPMWin. reportLoss passes an opponent
 * to biddingECPMLoss for a bidding-mode loader. Loaders not in bidding mode are only logged, and a
 * null loader makes either method log and return.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import unnamed.AdLogger;

public class BiddingReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondaryLogTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Package-private, so only callers in this package report wins; loser and filterSourceLoser
     * may each be null.
     */
    static void reportWin(AdLoader loader, AdLoader loser,AdLoader filterSourceLoser){
        long t = System.currentTimeMillis();
        final String originTag = logTag;
        AdLogger.log(originTag,StringDecoder.decode(new byte[]{},new byte[]{}));
        if (loader == null){
            AdLogger.log(originTag,StringDecoder.decode(new byte[]{},new byte[]{}));
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1701159895412L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                return;
            } else {
                return;
            }
        }
        // 过滤来源的对手优先于原对手
        final AdLoader finalLoser = filterSourceLoser != null?filterSourceLoser:loser;
        // Recording comes before the bidding-mode check, so wins are recorded for every non-null
        // loader, bidding or not.
        BidRecordManager.getInstance().record(loader, finalLoser);
        if (loader.isBiddingMode()){
            loader.biddingECPMWin(finalLoser);
            AdLogger.log(originTag,StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getSceneAdId() + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{},new byte[]{}));
        }else {
            AdLogger.log(originTag,StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getSceneAdId() + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1701159895412L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 上报竞价失败，未指定对手时以loader自身作为对手
     */
    public static void reportLoss(AdLoader loader,AdLoader loser){
        long t = System.currentTimeMillis();
        String originTag = logTag;
        AdLogger.log(originTag,StringDecoder.decode(new byte[]{},new byte[]{}));
        if(loader == null){
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1701159895412L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                return;
            } else {
                return;
            }
        }
        if (loser == null){
            loser = loader;
        }
        // Unlike reportWin, a loss is not written to BidRecordManager; only the bidding-mode
        // callback and a log line happen.
        if (loader.isBiddingMode()){
            loader.biddingECPMLoss(loser);
            AdLogger.log(originTag,StringDecoder.decode(new byte[]{},new byte[]{}));
        }else {
            AdLogger.log(originTag,StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1701159895412L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
