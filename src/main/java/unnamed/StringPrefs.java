/*
 * Reads and writes one string value in a PreferenceStore that is opened on the AdCoreContext
 * context, with a store name and key that StringDecoder produces. Both methods time themselves and
 * print only above a very large bound.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.syvetor.vipgift.StringDecoder;

public class StringPrefs {
    private final PreferenceStore store = new PreferenceStore(
            AdCoreContext.getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    );

    public String readString() {
        long t0 = System.currentTimeMillis();

        // The stored value is returned as it is, with no default applied here. JsonPrefs, by
        // contrast, turns an empty value into an empty object.
        String result = store.getString(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020680L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public void writeString(String value) {
        long t0 = System.currentTimeMillis();

        store.putString(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                value
        );

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020680L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
