/*
 * Raw BaseEvent subclass that carries a String item. The constructors only forward type and item
 * to BaseEvent.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class StringList extends BaseEvent {

    public final static int DEFAULT_TYPE = 0;

    public StringList() {
        super();
    }

    public StringList(final int type) {
        super(type);
    }

    public StringList(final int type, final String item) {
        super(type, item);
    }

}
