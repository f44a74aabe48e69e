/*
 * Holds one shared key string, ENTRY_KEY, computed at class load.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants2 {
    interface Keys {
        String ENTRY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
