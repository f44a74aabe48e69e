/*
 * BaseEvent subclass whose item is a KeyValuePair. The constructors pass type and item to
 * BaseEvent unchanged.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class KeyValueList extends BaseEvent<KeyValuePair> {

    public final static int DEFAULT_TYPE = 0;

    public KeyValueList() {
        super();
    }

    public KeyValueList(final int type) {
        super(type);
    }

    public KeyValueList(final int type, final KeyValuePair item) {
        super(type, item);
    }

}
