/*
 * Holds three public string constants, each computed once when the class initializes by running
 * the decoder over a pair of byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AppStrings {
    public static final String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tertiaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
