// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): makes the content widgets
// and answers drama list requests.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {
    /** The dramas page by page (pages from 1); a page past the end is empty. */
    void requestAllDrama(int page, int pageSize, boolean withHistory, DramaCallback callback);

    void requestDrama(List<Long> ids, DramaCallback callback);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DPDrama> dramas, Map<String, Object> info);
    }
}
