package com.syvetor.basis.utils;

/**
 * Which vendor's Android the device runs.
 */
public class RomUtils {

    public static final int ROM_OTHER = 0;
    public static final int ROM_HUAWEI = 1;
    public static final int ROM_XIAOMI = 2;
    public static final int ROM_OPPO = 3;
    public static final int ROM_VIVO = 4;
    public static final int ROM_MEIZU = 5;

    public static int getRomType() {
        if (com.blankj.utilcode.util.RomUtils.isHuawei()) {
            return ROM_HUAWEI;
        } else if (com.blankj.utilcode.util.RomUtils.isXiaomi()) {
            return ROM_XIAOMI;
        } else if (com.blankj.utilcode.util.RomUtils.isOppo()) {
            return ROM_OPPO;
        } else if (com.blankj.utilcode.util.RomUtils.isVivo()) {
            return ROM_VIVO;
        } else if (com.blankj.utilcode.util.RomUtils.isMeizu()) {
            return ROM_MEIZU;
        }
        return ROM_OTHER;
    }

    /** Vendors that draw the notification small icon in its own colours rather than as a white mask. */
    public static boolean useColorSmallIcon() {
        int rom = getRomType();
        return rom == ROM_XIAOMI || rom == ROM_OPPO || rom == ROM_VIVO;
    }
}
