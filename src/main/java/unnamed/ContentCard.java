package unnamed;

import android.view.View;

/**
 * 内容卡片
 */
public interface ContentCard {

    /**
     * 获取标题
     */
    String getTitle();

    /**
     * 获取URL
     */
    String getUrl();

    /**
     * 获取时长
     */
    long getDuration();

    /**
     * 获取索引
     */
    int getIndex();

    /**
     * 播放
     */
    void play();

    /**
     * 获取视图
     */
    View getView();
}
