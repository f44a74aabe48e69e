/*
 * Builds a five-line text: package name, version name with code, maker and model, release with SDK
 * level, and screen size.
 */
package com.telmeno.core.standard;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * 标准信息：应用包名、版本与设备、系统、屏幕参数，每项一行。
 */
public final class StandardInfo {

    private StandardInfo() {
    }

    public static String getInfo() {
        // Lines are joined with '\n' and there is no trailing newline; the last line reads like
        // 1080x2400.
        return AppUtils.getAppPackageName()
                + '\n' + AppUtils.getAppVersionName() + " (" + AppUtils.getAppVersionCode() + ")"
                + '\n' + Build.MANUFACTURER + " " + Build.MODEL
                + '\n' + Build.VERSION.RELEASE + " / " + Build.VERSION.SDK_INT
                + '\n' + ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight();
    }
}
