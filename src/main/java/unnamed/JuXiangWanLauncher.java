/*
 * Declares operations for showing a JuXiangWan panel and opening its activity, plus a nested
 * implementation whose methods do nothing but time themselves.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;
import com.syvetor.vipgift.StringDecoder;

public interface JuXiangWanLauncher {
    void showPanel(Activity activity, JuXiangWanListener listener);
    void startActivity(Activity activity, JuXiangWanLabel label, JuXiangWanListener listener);

    /**
     * Both methods ignore their activity, label and listener arguments and never call the
     * listener. Each one times only the gap between two clock reads and prints it only above the
     * fixed threshold.
     */
    class TimedJuXiangWanLauncher implements JuXiangWanLauncher {
        @Override
        public void showPanel(Activity activity, JuXiangWanListener listener) {
            long start = System.currentTimeMillis();
            long d = System.currentTimeMillis() - start;
            if (d > 1694698028272L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


        @Override
        public void startActivity(Activity activity, JuXiangWanLabel label, JuXiangWanListener listener) {
            long start = System.currentTimeMillis();
            long d = System.currentTimeMillis() - start;
            if (d > 1694698028272L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
