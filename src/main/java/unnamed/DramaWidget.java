/*
 * Control surface of a drama playback widget: hosting Fragment, episode index, refresh, back
 * handling, seeking and teardown.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * 短剧播放组件：页面 Fragment 与剧集切换、刷新、返回处理、销毁。
 */
public interface DramaWidget {
    Fragment getFragment();

    void setCurrentDramaIndex(int index);

    int getCurrentDramaIndex();

    void refresh();

    void backRefresh();

    boolean canBackPress();

    void scrollToTop();

    void destroy();

    void seekTo(int dramaIndex, long position);
}
