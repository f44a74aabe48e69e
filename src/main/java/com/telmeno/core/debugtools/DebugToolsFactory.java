/*
 * Static entry point that makes a new DebugToolsBuilder, whose constructor is package-private.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

/**
 * 创建调试面板。
 */
public final class DebugToolsFactory {

    private DebugToolsFactory() {
    }

    public static DebugToolsBuilder create(Context context) {
        return new DebugToolsBuilder(context);
    }
}
