/*
 * Holds eight string keys, each produced by StringDecoder.decode when the interface is first
 * initialized and then reused unchanged by every reader.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PreferenceKeys {
    String titleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String contentKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String iconKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String linkKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String sizeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String colorKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String fontKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String styleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
