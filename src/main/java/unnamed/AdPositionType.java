/*
 * An event whose payload is just an integer type code; the three constants give the codes 1, 2 and
 * 3.
 */
package unnamed;

public class AdPositionType extends com.telmeno.core.base.common.BaseEvent {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public AdPositionType(int i) {
        super(i);
    }
}
