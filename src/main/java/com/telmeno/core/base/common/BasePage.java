package com.telmeno.core.base.common;

/**
 * 可由路由打开的页面。
 */
public abstract class BasePage {
}
