/*
 * Enumerates the six ad formats the core tells apart, from feed and splash to banner.
 */
package com.telmeno.core.adcore.global;

/**
 * 广告形式。
 */
public enum AdSourceType {
    FEED,
    SPLASH,
    INTERACTION,
    REWARD_VIDEO,
    FULL_VIDEO,
    BANNER
}
