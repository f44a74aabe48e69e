/*
 * Groups constant keys for stored preferences and for the session, each decoded once when its
 * nested interface is first initialized, together with three integer mode codes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PrefConstants {
    interface PrefKeys {
        String firstLaunchKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String userIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String deviceIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String versionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface SessionKeys {
        String sessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * These are plain ints, so any int can be passed where a mode is expected; only 0 to 2 have
     * names here.
     */
    interface ModeCodes {
        int MODE_NONE = 0;
        int MODE_ACTIVE = 1;
        int MODE_IDLE = 2;
    }
}
