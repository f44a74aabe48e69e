/*
 * Holds a single default string, decoded once when the interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys3 {
    String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
