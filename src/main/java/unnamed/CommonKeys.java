/*
 * Holds one configuration key string, decoded once when Keys is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface CommonKeys {
    interface Keys {
        /**
         * 配置键
         */
        String DEFAULT_KEY = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }
}
