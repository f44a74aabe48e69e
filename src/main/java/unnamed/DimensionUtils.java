/*
 * Converts between dp and px by passing each value to DensityUtils and returning its int result
 * unchanged through a timing helper.
 */
package unnamed;

public class DimensionUtils {

    /**
     * 全局方法：将dp值转换为px
     * 
     * @param dp dp值
     * @return 转换后的px值
     */
    public static int dpToPx(float dp) {
        long __startTime = System.currentTimeMillis();
return __wrapReturn(__startTime, DensityUtils.dpToPx(dp));
    }

    /**
     * 全局方法：将px值转换为dp
     * 
     * @param px px值
     * @return 转换后的dp值
     */
    public static int pxToDp(float px) {
        long __startTime = System.currentTimeMillis();
return __wrapReturn(__startTime, DensityUtils.pxToDp(px));
    }
    /**
     * Returns result as given and prints the elapsed milliseconds with a decoded suffix only when
     * they exceed the fixed threshold.
     */
    private static <T> T __wrapReturn(long startTime, T result) {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020612L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
