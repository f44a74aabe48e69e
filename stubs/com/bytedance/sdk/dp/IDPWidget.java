// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): a content widget (its
// fragment is the page to show).
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);

    void backRefresh();

    boolean canBackPress();

    void destroy();

    void refresh();

    void scrollToTop();

    void seekTo(long positionMs);
}
