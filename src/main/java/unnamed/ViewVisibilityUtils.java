/*
 * Null-tolerant helpers that show, hide or detach a View. The visibility helpers call
 * setVisibility only when the visibility would actually change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewVisibilityUtils {

    public static void show(View view) {
        long time = System.currentTimeMillis();
        // 0 is View.VISIBLE, so an already visible view is left alone.
        if (view != null && view.getVisibility() != 0) {
            view.setVisibility(View.VISIBLE);
        }

        time = System.currentTimeMillis() - time;
        if (time > 1694698020611L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View view) {
        long time = System.currentTimeMillis();
        // 8 is View.GONE. An INVISIBLE view passes this check and becomes GONE, so it no longer
        // takes layout space.
        if (view != null && view.getVisibility() != 8) {
            view.setVisibility(View.GONE);
        }

        time = System.currentTimeMillis() - time;
        if (time > 1694698020611L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromParent(View view) {
        long time = System.currentTimeMillis();
        // Does nothing for a null or already detached view. Otherwise the parent is cast to
        // ViewGroup so that removeView can be called.
        if (view != null && view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
            time = System.currentTimeMillis() - time;
            if (time > 1694698020611L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            time = System.currentTimeMillis() - time;
            if (time > 1694698020611L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

}
