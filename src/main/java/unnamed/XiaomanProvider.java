/*
 * Declares how a Xiaoman entrance binds a listener, creates its fragment and opens its activity.
 * The nested TimedXiaomanProvider supplies a minimal version: creating a fragment returns a real
 * object, and the other two methods only run the elapsed-time check.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.syvetor.vipgift.StringDecoder;

public interface XiaomanProvider {
    void bindListener(Context context, XiaomanEntranceListener listener);
    com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment createFragment();
    void startActivity(Context context);

    /**
     * bindListener ignores its context and listener, so the listener is never registered or called
     * here.
     */
    class TimedXiaomanProvider implements XiaomanProvider {
        @Override
        public void bindListener(Context context, XiaomanEntranceListener listener) {
            long start = System.currentTimeMillis();
            long d = System.currentTimeMillis() - start;
            if (d > 1694698028272L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


        @Override
        public XiaomanFragment createFragment() {
            long start = System.currentTimeMillis();
            // Builds a new SimpleXiaomanFragment on each call, so no two callers receive the same
            // fragment instance.
            XiaomanFragment.SimpleXiaomanFragment r = new XiaomanFragment.SimpleXiaomanFragment();
            long d = System.currentTimeMillis() - start;
            if (d > 1694698028272L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }


        @Override
        public void startActivity(Context context) {
            // The context is not used, and no activity is started; only the timing check runs.
            long start = System.currentTimeMillis();
            long d = System.currentTimeMillis() - start;
            if (d > 1694698028272L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
