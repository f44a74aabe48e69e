/*
 * Holds three key strings, each decoded once when the class is first initialised. configKey and
 * statusKey are public.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConfigKeys {
    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statusKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
