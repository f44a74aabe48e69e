/*
 * Wraps an integer ad type key; two type constants, 1 and 2, are defined.
 */
package unnamed;

import com.telmeno.core.base.common.ValueWrapper;

public class AdTypeValue extends ValueWrapper<Integer> {
  public static final int TYPE_FIRST = 1;
  public static final int TYPE_SECOND = 2;

  public AdTypeValue(int key) {
    super(key);
  }
}
