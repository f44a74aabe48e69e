// Stand-in for the Baidu mobads SDK (not served by any registry): a loaded express (template) ad; rendering makes a plain
// placeholder view, exposed once it is on screen.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class ExpressResponse {
    /** a plain banner-like style */
    private static final int STYLE_BANNER = 28;

    private final Context context;
    private final String placeId;
    private final int index;
    private final RequestParameters parameters;
    private ExpressInteractionListener listener;
    private View adView;

    ExpressResponse(Context context, String placeId, int index, RequestParameters parameters) {
        this.context = context;
        this.placeId = placeId;
        this.index = index;
        this.parameters = parameters;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        if (adView == null) {
            adView = StandInScreen.label(context, "Baidu express ad " + placeId + "-" + index);
            int width = parameters != null && parameters.width() > 0 ? parameters.width() : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = parameters != null && parameters.height() > 0 ? parameters.height() : ViewGroup.LayoutParams.WRAP_CONTENT;
            adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            adView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
            StandInScreen.whenAttached(adView, () -> {
                if (listener != null) {
                    listener.onAdExposed();
                }
            });
        }
        View view = adView;
        // Rendering always succeeds here: onAdRenderFail is never called, and the size passed is
        // the view's current width and height, which stay 0 until the view is laid out.
        StandInScreen.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, Math.max(view.getWidth(), 0), Math.max(view.getHeight(), 0));
            }
        });
    }

    public View getExpressAdView() {
        return adView;
    }

    public boolean isAdAvailable() {
        return adView != null;
    }

    /**
     * Empty here: the activity is not kept, since nothing opens in it.
     */
    public void bindInteractionActivity(Activity activity) {
    }

    public int getStyleType() {
        return STYLE_BANNER;
    }

    public String getECPMLevel() {
        return XAdNativeResponse.ECPM_LEVEL;
    }

    public void biddingSuccess(String ecpmLevel) {
    }

    public void biddingFail(String reason, HashMap<String, Object> extra) {
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
