// Stand-in for the GDT / Tencent ad SDK com.qq.e (not served by any registry): an express ad view; render() fills it with a plain placeholder,
// exposed once it is on screen.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.StandInScreen;

import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final String name;
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final String requestId = StandInScreen.newRequestId();
    private boolean rendered;

    NativeExpressADView(Context context, String name, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.name = name;
        this.size = size;
        this.listener = listener;
    }

    public void render() {
        if (!rendered) {
            rendered = true;
            float density = getResources().getDisplayMetrics().density;
            int width = size != null && size.getWidth() > 0 ? (int) (size.getWidth() * density) : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = size != null && size.getHeight() > 0 ? (int) (size.getHeight() * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(StandInScreen.label(getContext(), "GDT express ad " + name), new LayoutParams(width, height));
            setOnClickListener(v -> listener.onADClicked(this));
            StandInScreen.whenAttached(this, () -> listener.onADExposure(this));
        }
        // Success is always reported here and onRenderFail never is, whereas the GDT view can
        // report a failed render.
        StandInScreen.post(() -> listener.onRenderSuccess(this));
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return StandInScreen.ECPM;
            }

            @Override
            public String getECPMLevel() {
                return String.valueOf(StandInScreen.ECPM);
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return StandInScreen.extraInfo(requestId);
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void destroy() {
        removeAllViews();
    }
}
