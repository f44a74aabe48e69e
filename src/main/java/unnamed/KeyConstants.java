/*
 * Declares eight string constants whose values StringDecoder builds when the interface is
 * initialized. Because they are interface fields, they are implicitly public, static and final,
 * and every implementing class inherits them.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface KeyConstants {
    public static final String keyFirst = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keySecond = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyThird = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyFourth = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyFifth = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keySixth = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keySeventh = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyEighth = StringDecoder.decode(new byte[]{}, new byte[]{});
}
