/*
 * The three ad formats a content page can show.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 内容页中广告的形式。
 */
public enum ContentAdType {
    REWARD_VIDEO,
    FULL_SCREEN_VIDEO,
    INTERSTITIAL
}
