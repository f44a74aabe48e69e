/*
 * An event pairing an integer type code with a String payload; TYPE_ONE is code 1.
 */
package unnamed;

public class AdTypeWithValue extends com.telmeno.core.base.common.BaseEvent<String> {

    public static final int TYPE_ONE = 1;

    public AdTypeWithValue(int i, String s) {
        super(i, s);
    }
}
