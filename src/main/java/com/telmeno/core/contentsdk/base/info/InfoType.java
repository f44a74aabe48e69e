/*
 * Feed item kinds: unknown, ad, info, image and video.
 */
package com.telmeno.core.contentsdk.base.info;

/**
 * 资讯条目的类型。
 */
public enum InfoType {
    UNKNOWN,
    Ad,
    INFO,
    IMAGE,
    VIDEO
}
