/*
 * Nests two decoded label strings in an inner interface; both are decoded together when that
 * interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AppConstants2 {
    public interface LabelKeys {
        String startLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        String endLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
