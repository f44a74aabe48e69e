/*
 * An event type built on BaseEvent with an Object payload, with kinds 0 to 2; unlike AdEventType,
 * it has no no-argument constructor.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class AdStatusEvent extends BaseEvent<Object> {
    
    
    public static final int KIND_ZERO = 0;
    
    public static final int KIND_ONE = 1;
    
    public static final int KIND_TWO = 2;
    
    
    public AdStatusEvent(int kind) {
        
        super(kind);
        
    }
    
    
    public AdStatusEvent(int kind, Object object) {
        
        super(kind, object);
        
    }
    
}
