/*
 * Holds one shared string constant, computed once when the interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdConstants2 {
  String constantValue=
      StringDecoder.decode(
          new byte[] {},
          new byte[] {});
}
