/*
 * The three font size choices for the info detail page.
 */
package com.telmeno.core.contentsdk.base.info;

/**
 * 资讯详情页的字号。
 */
public enum InfoTextSize {
    SMALL,
    NORMAL,
    LARGE
}
