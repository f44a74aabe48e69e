/*
 * Reads the analytics user ID from SensorsDataAPI and derives two screen flags from a rotation and
 * the current width and height.
 */
package com.telmeno.core.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * 上报用的设备属性：神策的用户标识，屏幕的自然方向（类型）与当前方向（模式）。
 */
public final class SensorsData {

    private SensorsData() {
    }

    /** 神策的当前用户标识 */
    public static String getSensorsValue() {
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    /** 屏幕类型：设备自然方向为横向时 1，竖向时 0 */
    public static int getScreenType(int rotation, int width, int height) {
        // Rotation 90 with 1080x2400 gives natural 2400x1080, so the type is 1; equal sides give
        // 0.
        return DeviceInfoUtils.getNaturalWidth(rotation, width, height) > DeviceInfoUtils.getNaturalHeight(rotation, width, height) ? 1 : 0;
    }

    /** 屏幕模式：当前横屏时 1，竖屏时 0 */
    public static int getScreenMode(int rotation, int width, int height) {
        // Uses the current size directly, ignoring rotation, so 2400x1080 gives 1 and a square
        // screen gives 0.
        return width > height ? 1 : 0;
    }
}
