// Stand-in for the Meishu ad SDK (not served by any registry): load callbacks of a feed-ad loader.
package com.meishu.sdk.core.ad.recycler;

import java.util.List;

public interface RecyclerAdListener {
    void onAdLoaded(List<RecyclerAdData> adDatas);

    void onAdExposure();

    void onAdClosed();

    void onAdError();
}
