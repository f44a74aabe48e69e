/*
 * Base for ad containers whose onRegisterViews does nothing beyond timing its own call. Subclasses
 * register no click views through this path unless they override it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;

public abstract class TimedAdWrapper<T> extends AbstractAdContainer<T> {
    public TimedAdWrapper(T data, IAdListener listener) {
        super(data, listener);
    }

    @Override
    public void onRegisterViews(ViewGroup container, View view) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
