/*
 * Keeps the countdown TextView behind a weak reference, so subclasses can draw the remaining time
 * without holding the view alive. Subclasses fetch the view through getTextView on each render and
 * must handle a null result.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

/**
 * 倒计时渲染器基类
 */
public abstract class AbstractCountdownRenderer implements CountdownRenderer {

    private  WeakReference<TextView> mCountdownTvRef;

    public AbstractCountdownRenderer(TextView countdownTv) {

        if(countdownTv != null){
            mCountdownTvRef =  new WeakReference<>(countdownTv);
        }
    }

    protected TextView getTextView() {
        long startTime = System.currentTimeMillis();
        // Null in two cases: no view was passed to the constructor, or the view has since been
        // garbage-collected.
        TextView result = mCountdownTvRef == null ? null : mCountdownTvRef.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
