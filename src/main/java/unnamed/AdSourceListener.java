/*
 * Extends LoadCallback with a setter that receives a ContentFragmentHost.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.LoadCallback;

public interface AdSourceListener extends LoadCallback {
    void setListener(ContentFragmentHost listener);
}
