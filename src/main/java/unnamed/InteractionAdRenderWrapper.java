/*
 * Adapts an IInteractionAdRender to the NativeAdContainerRender base. The same render is passed to
 * the superclass and also kept here, typed as the interaction interface, so that the two countdown
 * methods can forward to it unchanged.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;

public class InteractionAdRenderWrapper extends NativeAdContainerRender implements IInteractionAdRender {
    /**
     * Typed reference to the wrapped render, needed for countdown calls.
     */
    protected final IInteractionAdRender renderer;
    
    public InteractionAdRenderWrapper(IInteractionAdRender render) {
        super(render);
        renderer = render;
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView countdownTV = renderer.getCountdownTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020268L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdownTV;
    }

    @Override
    public void renderCountdownTime(int countdownTimeMs) {
        long startTime = System.currentTimeMillis();
        // The time is passed straight through; how it is shown is left entirely to the wrapped
        // render.
        renderer.renderCountdownTime(countdownTimeMs);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020268L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
