package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

/**
 * 场景启动器接口
 */
public interface SceneLauncher {
    /**
     * 启动场景
     * @param activity 当前Activity
     * @param contentAd 内容广告对象
     * @param config 内容配置对象
     */
    void launch(Activity activity, ContentAd contentAd, ContentConfig config);
}
