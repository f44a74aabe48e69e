/*
 * Groups three string constants in the nested Keys interface, each set from StringDecoder.decode
 * when that interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StoreKeys {
    interface Keys {
        String keyFirst = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySecond = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThird = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
