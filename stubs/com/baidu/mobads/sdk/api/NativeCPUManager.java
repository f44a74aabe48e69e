// Stand-in for the Baidu mobads SDK (not served by any registry): the native content (CPU) feed. loadAd answers on the
// main Looper with one page of the news items of the shared data file /content-items.json.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    private static final int DEFAULT_PAGE_SIZE = 10;

    private final Context context;
    private final String appSid;
    private final CPUAdListener listener;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int timeoutMillis;
    private CPUAdRequest request;

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.context = context;
        this.appSid = appSid;
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    /** page numbers start at 1; a page past the end of the data comes back empty */
    public void loadAd(int pageIndex, int channelId, boolean isShowAd) {
        int size = pageSize;
        StandInScreen.post(() -> {
            List<IBasicCPUData> all;
            try {
                all = ContentItems.news();
            } catch (Exception e) {
                listener.onAdError(String.valueOf(e.getMessage()), 0);
                return;
            }
            int from = Math.max(pageIndex - 1, 0) * size;
            List<IBasicCPUData> page = new ArrayList<>();
            for (int i = from; i < all.size() && i < from + size; i++) {
                page.add(all.get(i));
            }
            listener.onAdLoaded(page);
        });
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int errorCode);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener postBackListener);
    }

    public interface DataPostBackListener {
    }
}
