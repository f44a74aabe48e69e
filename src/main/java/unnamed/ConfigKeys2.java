/*
 * Groups seven shared string keys whose values come from StringDecoder.decode calls rather than
 * from literals.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys2 {
    /**
     * Interface fields are implicitly public static final, so each decode runs once, when the
     * interface is initialized.
     */
    String keyConfig = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyScene = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyUser = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyPlacement = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyTimeout = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
}
