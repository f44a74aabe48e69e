/*
 * Extends IAdListener with onResult, which delivers an untyped Object result.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

public interface ObjectAdListener  extends IAdListener {
    public void onResult(Object obj);
}
