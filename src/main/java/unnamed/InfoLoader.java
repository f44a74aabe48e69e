package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

/**
 * 资讯加载器接口
 */
public interface InfoLoader {
    /**
     * 加载资讯
     * @param context 应用上下文
     * @param infoConfig 资讯配置信息
     * @param contentConfig 内容配置信息
     */
    void loadInfo(Context context, InfoConfig infoConfig, ContentConfig contentConfig);
}
