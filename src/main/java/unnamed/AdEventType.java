/*
 * An event type carrying an int kind and an optional payload through BaseEvent, with three kind
 * constants numbered 1 to 3.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class AdEventType extends BaseEvent {
    public AdEventType() {
    }
    
    public AdEventType(int kind) {
        super(kind);
    }
    
    public AdEventType(int kind, Object object) {
        super(kind, object);
    }
    
    public static final int KIND_ONE = 1;
    
    public static final int KIND_TWO = 2;
    
    public static final int KIND_THREE = 3;
}
