/*
 * Groups seven string constants in a nested interface; as interface fields they are implicitly
 * public, static and final, each computed once by the decoder when the interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface KeyConstants2 {
    public interface Keys {
        String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fourthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fifthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sixthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String seventhKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
