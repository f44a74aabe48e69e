package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdReporter {

    /**
     * 此方法由 {@link AdReportManager} 调用
     * @param loader               广告加载器
     * @param resultCallback 上报结果回调
     */
    void reportWithLoader(AdLoader loader, ResultCallback resultCallback);

    /**
     * 不依赖广告加载器的上报
     * @param resultCallback   上报结果回调
     */
    void report(ResultCallback resultCallback);

    /**
     * 上报标识
     * @return 上报标识定义于 AdCodes
     */
    int getAdCode();

    interface ResultCallback {
        void onResult(String str);
    }
}
