/*
 * Enumerates sixteen log categories, each built from a decoded tag and description fixed when the
 * enum class loads. LogSwitchManager compares incoming tags against getValue, so only a tag equal
 * to one of these values can be switched off. Two categories sharing a value would be switched
 * together.
 */
package com.telmeno.core.base.log;

import com.syvetor.vipgift.StringDecoder;

/**
 * 可单独开关的日志类别，每类对应一个日志 tag 和一句说明。
 */
public enum LogConfigE {
    /**
     * Each constant's first argument becomes its tag and the second its description. Renaming or
     * reordering constants does not change matching, which uses tags, not names or ordinals.
     */
    USER_TAG(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AD_LOAD(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AUTO_AD_LOAD(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    HIGH_ECPM(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AD_SOURCE(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    NET_REQUEST(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AD_STATIST_LOG(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AD_STAT_UPLOAD_TAG(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    RECORD_AD_SHOW_COUNT(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    INNER_SENSORS_DATA(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    WIND_CONTROL(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    PUSH(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    BEHAVIOR(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AD_LOADER_INTERCEPT(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AD_CACHE_NOTIFY(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AD_CACHE_POOL(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * The tag is the key both for enabling in applyConfigs and for the lookup in isDisabled.
     */
    private final String value;
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /** 日志 tag */
    public String getValue() {
        return value;
    }

    /** 开关面板上的说明 */
    public String getDesc() {
        return desc;
    }
}
