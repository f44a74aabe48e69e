/*
 * Reports the device maker and converts a current screen size into its natural-orientation size.
 */
package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

/**
 * 设备信息：厂商与自然方向（竖屏）下的屏幕宽高。
 */
public class DeviceInfoUtils {

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // Trimmed to drop surrounding spaces; a null maker stays null.
        return manufacturer != null ? manufacturer.trim() : null;
    }

    /**
     * At 0 or 180 degrees the screen is in its natural orientation and the sides are kept; at 90
     * or 270 they swap. For example, rotation 90 with 2400x1080 gives natural width 1080.
     */
    public static int getNaturalWidth(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? width : height;
    }

    public static int getNaturalHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? height : width;
    }
}
