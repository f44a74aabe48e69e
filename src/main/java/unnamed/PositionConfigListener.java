/*
 * A successful load passes a PositionConfigBean, and a failure passes an integer code and a
 * message.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * 获取广告位配置的回调接口
 */
public interface PositionConfigListener {
    void onConfigLoaded(PositionConfigBean data);
    void onError(int code, String msg);
}
