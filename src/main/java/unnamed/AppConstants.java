/*
 * Holds app-wide constants in one interface: string values produced by StringDecoder when the
 * interface is initialised, plus a plain integer. Nested interfaces each group one KEY for scopes
 * and for preferences.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AppConstants {

    /** 产品代号（神策用户标识前缀） */
    String PRODUCT_CODE = StringDecoder.decode(new byte[]{},new byte[]{});

    /** 友盟推送密钥 */
    String UMENG_PUSH_SECRET = StringDecoder.decode(new byte[]{},new byte[]{});

    /** 非调试包上报崩溃时使用的版本号 */
    int DEFAULT_VERSION_CODE = 1;

    /**
     * Each nested level has its own KEY, so Scopes.KEY and Scopes.ScopeKeys.KEY are separate
     * constants, and the same holds for Prefs.
     */
    interface Scopes {

        public static final String KEY = StringDecoder.decode(new byte[]{},new byte[]{});

        public interface ScopeKeys {
            public static final String KEY = StringDecoder.decode(new byte[]{},new byte[]{});
        }
    }

    interface Prefs {

        public static final String KEY = StringDecoder.decode(new byte[]{},new byte[]{});

        public interface PrefKeys {
            public static final String KEY = StringDecoder.decode(new byte[]{},new byte[]{});
        }
    }

}
