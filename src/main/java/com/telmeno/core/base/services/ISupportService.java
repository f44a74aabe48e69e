/*
 * Lets other modules ask for the withdraw page or a general dialog without depending on the
 * support module directly. The nested default is picked by ServiceLocator when nothing is
 * registered; it ignores every argument, opens nothing, and only writes a warning to the log, so
 * callers get no sign of failure other than that log line.
 */
package com.telmeno.core.base.services;

import android.content.Context;
import android.util.Log;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * 支撑模块：提现页和通用弹窗。没有注册支撑模块时由 {@link DefaultSupportService} 回答（只记日志，不打开页面）。
 */
public interface ISupportService {

    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int titleType, String titleContent, SceneAdPath sceneAdPath);

    /**
     * 没有注册支撑模块时：记下请求，不打开任何页面。
     */
    final class DefaultSupportService implements ISupportService {

        private static final String TAG = "ISupportService";

        @Override
        public void launchWithdrawActivity(Context context) {
            Log.w(TAG, "support module not registered: withdraw page not opened");
        }

        @Override
        public void LaunchGeneralDialog(Context context, int titleType, String titleContent, SceneAdPath sceneAdPath) {
            Log.w(TAG, "support module not registered: general dialog not shown");
        }
    }
}
