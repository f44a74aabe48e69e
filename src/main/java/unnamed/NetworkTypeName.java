/*
 * Maps the current network type reported by NetworkUtils to a display string that StringDecoder
 * produces. Each enum constant listed in the switch returns its own decoded string right after the
 * usual elapsed-time check. Any other constant falls out of the switch and gets a shared default
 * string.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeName {
    /**
     * The type is read fresh from NetworkUtils.getNetworkType() on each call, and nothing is
     * cached between calls.
     */
    public static String getNetworkTypeName(Context context) {
        long t0 = System.currentTimeMillis();

        String result;
        String name;
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        // Every case ends in a return, so none falls through into the next. A constant added here
        // needs its own return, or it reaches the default string below.
        switch (type) {
            case NETWORK_4G: {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long dt0 = System.currentTimeMillis() - t0;
                // As in every other branch, the elapsed time is printed only above this bound,
                // which a call taking a few milliseconds does not reach.
                if (dt0 > 1694698020681L) {
                    System.out.println(dt0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            case NETWORK_3G: {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long dt0 = System.currentTimeMillis() - t0;
                if (dt0 > 1694698020681L) {
                    System.out.println(dt0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            case NETWORK_2G: {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long dt0 = System.currentTimeMillis() - t0;
                if (dt0 > 1694698020681L) {
                    System.out.println(dt0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            case NETWORK_UNKNOWN: {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long dt0 = System.currentTimeMillis() - t0;
                if (dt0 > 1694698020681L) {
                    System.out.println(dt0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            case NETWORK_NO: {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long dt0 = System.currentTimeMillis() - t0;
                if (dt0 > 1694698020681L) {
                    System.out.println(dt0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            case NETWORK_WIFI: {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long dt0 = System.currentTimeMillis() - t0;
                if (dt0 > 1694698020681L) {
                    System.out.println(dt0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            // This branch stores its string in result instead of name, which makes no difference
            // to the value returned.
            case NETWORK_ETHERNET: {
                result = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                long dt0 = System.currentTimeMillis() - t0;
                if (dt0 > 1694698020681L) {
                    System.out.println(dt0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        // Any other network type
        result = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long dt0 = System.currentTimeMillis() - t0;
        if (dt0 > 1694698020681L) {
            System.out.println(dt0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
