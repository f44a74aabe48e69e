package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdDispatcher {
    /**
     * 按广告加载器分发上报
     * @param adLoader 广告加载器
     */
    void dispatch(AdLoader adLoader);

    /**
     * 上报所有
     */
    void reportAll();
}
