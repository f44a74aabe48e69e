// Stand-in for the Baidu mobads SDK (not served by any registry): the web content (CPU) view. requestData() shows a plain
// placeholder listing the titles of the news items of the shared data file /content-items.json.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class CpuAdView extends RelativeLayout {
    private final String appSid;
    private final int channelId;
    private final CPUWebAdRequestParam param;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appSid = appSid;
        this.channelId = channelId;
        this.param = param;
        this.listener = listener;
    }

    /**
     * Content comes from a local data file on one main-thread post, with no network request as in
     * the SDK; appSid, channelId and param are stored but never read.
     */
    public void requestData() {
        StandInScreen.post(() -> {
            List<IBasicCPUData> items;
            try {
                items = ContentItems.news();
            } catch (Exception e) {
                if (listener != null) {
                    listener.loadDataError(String.valueOf(e.getMessage()));
                }
                return;
            }
            LinearLayout list = new LinearLayout(getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            for (IBasicCPUData item : items) {
                TextView row = new TextView(getContext());
                row.setText(item.getTitle());
                row.setTextColor(Color.BLACK);
                row.setPadding(pad, pad, pad, pad);
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onContentClick();
                    }
                });
                list.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ScrollView scroll = new ScrollView(getContext());
            scroll.addView(list);
            removeAllViews();
            addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            int count = items.size();
            StandInScreen.whenAttached(this, () -> {
                if (listener != null) {
                    listener.onContentImpression(String.valueOf(count));
                }
            });
        });
    }

    /**
     * onResume and onPause do nothing here, since no web page or video is loaded that could be
     * paused or resumed.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }

    /** no landing page is ever open, so the back key is not used */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onLpContentStatus(Map<String, Object> data);

        void onExitLp();
    }
}
