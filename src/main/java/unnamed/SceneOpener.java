package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

/**
 * 场景打开器接口 - 用于打开不同类型的内容场景
 */
public interface SceneOpener {
    /**
     * 打开指定场景
     * @param activity 当前Activity
     * @param sceneConfig 场景配置
     * @param contentConfig 内容配置
     */
    void launch(Activity activity, ContentConfig2 sceneConfig, ContentConfig contentConfig);
}
