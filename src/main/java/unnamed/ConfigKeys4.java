/*
 * Holds a default value string and an offset code, decoded once when Values initializes;
 * non-numeric decoded text makes parseInt throw, failing that initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys4 {
    interface Values {
        String DEFAULT_VALUE = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        /**
         * 解析出的数值加上100000
         */
        int OFFSET_CODE = Integer.parseInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{})
        ) + 100000;
    }
}
