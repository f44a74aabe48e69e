/*
 * Keeps one bid record per position type in a lazily created singleton. record stores prices
 * scaled from the loaders' eCPM, the winning source type and the time, and getBaiduParams turns
 * the stored record into a string map. Both methods are synchronized on the instance, so a read
 * never sees a half-built entry, and a new record for the same position type replaces the old one.
 */
package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 按广告位类型记下最近一次竞价的结果（胜出价、第二价、胜出来源、时间），供百度请求带上竞价信息。
 */
public class BidRecordManager {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile BidRecordManager instance;

    private final Map<Integer, BidRecord> records = new HashMap<>();

    public static BidRecordManager getInstance() {
        if (instance == null) {
            synchronized (BidRecordManager.class) {
                if (instance == null) {
                    instance = new BidRecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * 竞价有结果时记下：winner 为胜出的加载器，loser 为出价次高者（可为空）。
     */
    public synchronized void record(AdLoader winner, AdLoader loser) {
        if (winner == null) {
            return;
        }
        BidRecord record = new BidRecord();
        // Prices are eCPM times 100, rounded: an eCPM of 3.456 gives 345.6, stored as 346. With no
        // loser, the second price is 0.
        record.winPrice = (int) Math.round(winner.getEcpmByProperty() * 100);
        record.secondPrice = loser != null ? (int) Math.round(loser.getEcpmByProperty() * 100) : 0;
        record.winSource = winner.getSource() != null ? winner.getSource().getSourceType() : null;
        record.time = System.currentTimeMillis();
        records.put(winner.getPositionType(), record);
    }

    /**
     * 该广告位类型最近一次竞价的参数；胜出方请求时报第二价，其余报胜出价。没有记录时返回 null。
     */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidWinner) {
        BidRecord record = records.get(positionType);
        if (record == null) {
            return null;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        // A winner is sent the second price and any other requester the winning price. A stored
        // win price of 346 and second price of 200 give "200" for a winner and "346" otherwise.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidWinner ? record.secondPrice : record.winPrice));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(record.winPrice));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.winSource);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(record.time));
        return params;
    }

    private static class BidRecord {
        int winPrice;
        int secondPrice;
        String winSource;
        long time;
    }
}
