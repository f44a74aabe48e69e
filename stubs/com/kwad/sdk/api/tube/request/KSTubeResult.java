// Stand-in for the Kuaishou ads + content SDK (not served by any registry): one page of a drama list.
package com.kwad.sdk.api.tube.request;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.util.List;

public class KSTubeResult {
    public List<KSTubeChannelData> tubeList;
    public boolean hasMore;

    public KSTubeResult(List<KSTubeChannelData> tubeList, boolean hasMore) {
        this.tubeList = tubeList;
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        return "KSTubeResult{" + (tubeList != null ? tubeList.size() : 0) + " dramas, hasMore=" + hasMore + "}";
    }
}
