// Stand-in for the Meishu ad SDK (not served by any registry): click callback of a feed ad (the SDK's own spelling).
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();
}
