package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AppConstants {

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
