/*
 * Converts between dp and pixels with the system display density, read once when the class loads.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.syvetor.vipgift.StringDecoder;

/**
 * 像素密度工具类
 */
public class DensityUtils {
    /**
     * Stays 1 when the system Resources are null, so both conversions then only round.
     */
    private static float density = 1;


    static {
        Resources res = Resources.getSystem();
        if (res != null) {
            DisplayMetrics dm = res.getDisplayMetrics();
            density = dm.density;
        }
    }


    public static int dpToPx(float dpValue) {
        final long _startTime = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds positive results half up: 10dp at density 2.75 is
        // 27.5, giving 28px.
        int _res = (int) (dpValue * density + 0.5f);
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _res;
    }

    public static int pxToDp(float pxValue) {
        final long _startTime = System.currentTimeMillis();
        int _res = (int) (pxValue / density + 0.5f);
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _res;
    }
}
