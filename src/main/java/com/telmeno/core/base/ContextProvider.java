/*
 * Static accessor that prefers the ad core's stored context and falls back to the Utils
 * application when that is null.
 */
package com.telmeno.core.base;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * 全局 Context：广告核心初始化后取它的 Application，否则取应用的 Application。
 */
public final class ContextProvider {

    private ContextProvider() {
    }

    public static Context getContext() {
        Context context = AdCoreContext.getContext();
        return context != null ? context : Utils.getApp();
    }
}
