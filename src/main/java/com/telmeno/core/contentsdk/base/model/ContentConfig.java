/*
 * Holds one content position's settings as a serializable bean filled through public fields.
 * getChannelId turns the first channel id into an int with a fallback, and getSessionId creates a
 * session id on first read through DeviceInfoReporter unless setSessionId stored a non-empty one
 * first.
 */
package com.telmeno.core.contentsdk.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;
import java.util.List;

import unnamed.DeviceInfoReporter;

public class ContentConfig implements Serializable {

    public String contentPosId;
    public String contentPosName;
    public String platform;
    public String style;
    public String adPosId;
    public String type;
    public List<String> channelIds;
    public String sourceId;
    public String prdId;
    /** 策略组Id **/
    public String stgId;
    public String promoteId;
    /**
     * Fastjson reads and writes this field and the next four under the JSON key named in the
     * annotation rather than under the field name.
     */
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;
    //头条人群包id
    public String audienceId;

    /**
     * Null or empty means the next getSessionId call generates a fresh id.
     */
    private String mSessionId;

    /**
     * Uses only the first channelIds entry: a null list, an empty list or an empty first string
     * gives 1090, "abc" fails parsing and also gives 1090, while "2001" gives 2001.
     */
    public int getChannelId(){
        long currentTimeMillis = System.currentTimeMillis();
        String channel = null;
        if(channelIds != null && !channelIds.isEmpty()){
            channel = channelIds.get(0);
        }
        if(!TextUtils.isEmpty(channel)){
            int ch = 1090;
            try{
                 ch = Integer.parseInt(channel);
            }catch (Exception e){
                // not a number: keep the default channel
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1694698028266L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ch;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698028266L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1090;
    }

    public void setSessionId(String sessionId){
        long currentTimeMillis = System.currentTimeMillis();
        mSessionId = sessionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698028266L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The generated id is stored, so later calls return the same value until setSessionId replaces
     * it; setting null or empty makes the next call generate again.
     */
    public String getSessionId(){
        long currentTimeMillis = System.currentTimeMillis();
        if(TextUtils.isEmpty(mSessionId)){
            mSessionId = DeviceInfoReporter.generateId();
        }
        String sessionId = mSessionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698028266L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }
}
