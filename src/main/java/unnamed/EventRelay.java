/*
 * Offers the hub's configuration and event methods as static calls. Each call passes its arguments
 * unchanged to the shared EventHub and returns the hub's result where there is one. The first call
 * creates the hub through getInstance, and the hub's log method has no static counterpart here.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class EventRelay {
    public static void reportCounts(int windowSeconds, int maxCount, int frequencyCount, List<String> frequencyKeys) {
        long startTime = System.currentTimeMillis();
        EventHub.getInstance().reportCounts(windowSeconds, maxCount, frequencyCount, frequencyKeys);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static int allow(String name, String type, String source, boolean bypass, boolean secondaryFlag) {
        long startTime = System.currentTimeMillis();
        // The result is the hub's first positive gateway code, or 0 when no gateway objects.
        int result = EventHub.getInstance().allow(name, type, source, bypass, secondaryFlag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static void add(String name, String id, String type) {
        long startTime = System.currentTimeMillis();
        // Must come before the matching remove call, because RateLimiter only records a timestamp
        // for a name and id pair it first saw through this path.
        EventHub.getInstance().add(name, id, type);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void remove(String name, String id, String type, int code, String detail) {
        long startTime = System.currentTimeMillis();
        EventHub.getInstance().remove(name, id, type, code, detail);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
