// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): not an SDK class; the
// factory the stand-in DPSdk hands out. Answers come on the main Looper from the stand-ins' data file.
package com.bytedance.sdk.dp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class DPWidgetFactory implements IDPWidgetFactory {
    @Override
    public void requestAllDrama(int page, int pageSize, boolean withHistory, DramaCallback callback) {
        StandInContent.post(() -> {
            List<DPDrama> all = StandInContent.dramas();
            long from = (long) Math.max(page - 1, 0) * Math.max(pageSize, 1);
            List<DPDrama> list = new ArrayList<>();
            for (long i = from; i < all.size() && list.size() < pageSize; i++) {
                list.add(all.get((int) i));
            }
            callback.onSuccess(list, new HashMap<>());
        });
    }

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        StandInContent.post(() -> {
            List<DPDrama> list = new ArrayList<>();
            for (Long id : ids) {
                DPDrama d = id != null ? StandInContent.drama(id) : null;
                if (d != null) {
                    list.add(d);
                }
            }
            callback.onSuccess(list, new HashMap<>());
        });
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new DPDramaDetailWidget(params);
    }

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        return new DPNewsWidget(params, null);
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        return new DPNewsWidget(params, params.channelCategory);
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new DPDrawWidget(params);
    }
}
