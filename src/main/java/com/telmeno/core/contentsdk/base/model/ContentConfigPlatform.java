/*
 * Maps each content platform in the config to its platform string. Each string is made once by
 * StringDecoder.decode when the enum class initialises, then getPlatform returns it unchanged.
 * Code that matches config text should compare against getPlatform, not the constant name.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

/**
 * 内容配置中的平台标识。
 */
public enum ContentConfigPlatform {
    XIAOMAN(StringDecoder.decode(new byte[]{}, new byte[]{})),
    CSJ_NOVEL(StringDecoder.decode(new byte[]{}, new byte[]{})),
    CSJ_VIDEO(StringDecoder.decode(new byte[]{}, new byte[]{})),
    CSJ_INFO(StringDecoder.decode(new byte[]{}, new byte[]{})),
    KS_VIDEO(StringDecoder.decode(new byte[]{}, new byte[]{})),
    KS_SHOP(StringDecoder.decode(new byte[]{}, new byte[]{})),
    BAIDU(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
