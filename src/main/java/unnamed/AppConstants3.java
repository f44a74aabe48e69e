/*
 * Holds one client key string, decoded when the nested interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AppConstants3 {
    interface ClientKeys {
        String  key = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
