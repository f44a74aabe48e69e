/*
 * Extends the native-ad render wrapper with the interaction-ad extras, a countdown TextView and
 * countdown-time rendering, by forwarding both to the wrapped IInteractionAdRender.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;

/**
 * The constructor passes the same render object to NativeAdWrapper, so the inherited native
 * methods and the countdown methods act on one instance.
 */
public class AdInteractionWrapper extends NativeAdWrapper implements IInteractionAdRender {
    /**
     * The same object held by the superclass, kept here as IInteractionAdRender so the countdown
     * methods can be called without a cast.
     */
    protected final IInteractionAdRender wrapped;

    public AdInteractionWrapper(IInteractionAdRender render) {
        super(render);
        wrapped = render;
    }

    @Override
    public TextView getCountdownTV() {
        final long startTime = System.currentTimeMillis();
        // Returns whatever the wrapped render returns, with no null check and no caching.
        TextView countdownView = wrapped.getCountdownTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020852L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdownView;
    }

    @Override
    public void renderCountdownTime(int time) {
        final long startTime = System.currentTimeMillis();
        // The time value is forwarded as given; its range and units are set by the wrapped render.
        wrapped.renderCountdownTime(time);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020852L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
