/*
 * Holds three decoded string keys, set once when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface SessionKeys {
    String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String typeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
