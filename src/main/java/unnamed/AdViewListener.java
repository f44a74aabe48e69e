/*
 * Callback contract for a self-rendered ad slot placed inside content. Implementers supply the ad
 * view through createView and receive the load result, click, expiry, empty-fill and dislike
 * events. Most methods also receive an extras map.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * 内容中插入的自渲染广告位的回调：加载结果、创建视图、点击、过期、无内容、不感兴趣。
 */
public interface AdViewListener {

    /** 点击发生的位置 */
    enum ClickType {
        CONTENT,
        BUTTON
    }

    void onResult(int code, Map<String, Object> extras);

    void onLoaded(Map<String, Object> extras);

    View createView(ViewGroup parent);

    void onClick(View clicked, List<String> clickViews, int positionX, int positionY, ClickType type,
                 Map<String, Object> extras);

    void onExpired();

    void onNoContent(Map<String, Object> extras);

    void onDislike(Map<String, Object> extras);
}
