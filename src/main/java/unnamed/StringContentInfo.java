/*
 * Holds one immutable string as a ContentInfo and returns it from getValue. The try/finally timer
 * around the return prints only when the elapsed milliseconds exceed a fixed constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringContentInfo implements ContentInfo {

    private final String value;

    public StringContentInfo(String value) {
        this.value = value;
    }

    public String getValue() {
        long entryNs = System.currentTimeMillis();
        try {
            return value;
        } finally {
            long costMs = System.currentTimeMillis() - entryNs;
            if (costMs > 1694698020344L) {
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
