/*
 * Reads and writes one boolean flag in a PreferenceStore that is opened on the AdCoreContext
 * context, with a store name and key that StringDecoder produces. Each method times itself and
 * prints the elapsed milliseconds only when they exceed a very large bound.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.syvetor.vipgift.StringDecoder;

public class BoolPrefs {
    private final PreferenceStore store = new PreferenceStore(
            AdCoreContext.getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    );

    public boolean readFlag() {
        long t0 = System.currentTimeMillis();

        // true is passed as the default value that getBooleanOrDefault receives for this key.
        boolean value = store.getBooleanOrDefault(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                true
        );

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020680L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public void writeFlag(boolean flag) {
        long t0 = System.currentTimeMillis();

        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020680L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
