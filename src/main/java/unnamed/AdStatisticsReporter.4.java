package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.ConfigCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * 广告请求次数
     * @param ad 广告数据
     */
    public static void reportAdRequest2(StatisticsAdBean ad){
        long start = System.currentTimeMillis();
        if(ad == null){
            long end = System.currentTimeMillis();
            long interval = end-start;
            if(interval>1694698020526L){
                System.out.println(interval+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putAdFields(ad,data);
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getAdRequestTake());
            putEventData(data,ad);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long interval = end-start;
        if(interval>1694698020526L){
            System.out.println(interval+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告请求返回次数
     */
    public static void reportAdRequestResult(StatisticsAdBean ad,int totalAvailable) {
        long start = System.currentTimeMillis();
        if(ad == null){
            long end = System.currentTimeMillis();
            long interval = end-start;
            if(interval>1694698020526L){
                System.out.println(interval+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putAdFields(ad,data);
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getFinishRequestTime());
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getAdRequestTake());
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), totalAvailable);
            putEventData(data,ad);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long interval = end-start;
        if(interval>1694698020526L){
            System.out.println(interval+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告曝光次数
     * @param ad
     */
    public static void reportAdShow(StatisticsAdBean ad, String eventParamsStr, int source, String reportType) {
        long start = System.currentTimeMillis();
        if (ad == null) {
            long end = System.currentTimeMillis();
            long interval = end - start;
            if (interval > 1694698020526L) {
                System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putAdFields(ad, data);
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), source);
            if (!TextUtils.isEmpty(reportType)) {
                data.put(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), reportType);
            }
            if (!TextUtils.isEmpty(eventParamsStr)) {
                data.put(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), eventParamsStr);
            }
            if (!TextUtils.isEmpty(ad.getCachePoolStrWhenAdShow())) {
                data.put(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), ad.getCachePoolStrWhenAdShow());
            }
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getImpressionType());
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getImpressionOrder());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getFinishRequestTime());
            if (ad.getAdpoolAdposId() != null) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdpoolAdposId());
            }
            if (ad.getAdPoolCachePlacementEcpm() != -1) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdPoolCachePlacementEcpm());
            }
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getTodayImpTimes());
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getTotalImpTimes());

                putEventData(data, ad);
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), data);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long interval = end - start;
        if (interval > 1694698020526L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告展现次数
     * @param ad
     */
    public static void reportAdImpression(StatisticsAdBean ad,ConfigCache needReplacePoolBean,int source,String reportType) {
        long start = System.currentTimeMillis();
        if(ad == null){
            long end = System.currentTimeMillis();
            long interval = end-start;
            if(interval>1694698020526L){
                System.out.println(interval+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putAdFields(ad,data);
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), source);
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), reportType);
            if (!TextUtils.isEmpty(ad.getCachePoolStrWhenAdShow())) {
                data.put(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), ad.getCachePoolStrWhenAdShow());
            }
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getImpressionType());
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getImpressionOrder());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getStartRequestTime());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getFinishRequestTime());
            if (ad.getAdpoolAdposId() != null) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdpoolAdposId());
            }
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getAdImpressionTake());
            if (ad.getAdPoolCachePlacementEcpm() != -1) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdPoolCachePlacementEcpm());
            }
            long showWithViewTime = ad.getAdImpressingTake();
            if(showWithViewTime > 0){
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showWithViewTime);
            }
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.isUseLocalStg());
            if(!TextUtils.isEmpty(ad.getFetchLocalStgReason())){
                data.put(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), ad.getFetchLocalStgReason());
            }

            if(needReplacePoolBean != null){

                if(!TextUtils.isEmpty(needReplacePoolBean.getPoolKey())){
                    data.put(StringDecoder.decode(new byte[]{}
                            , new byte[]{}), needReplacePoolBean.getPoolKey());
                }
                if(needReplacePoolBean.getPoolValue() != null){
                    data.put(StringDecoder.decode(new byte[]{}
                            , new byte[]{}), needReplacePoolBean.getPoolValue());
                }
            }

            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getTodayImpTimes());
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), ad.getTotalImpTimes());

            if(ad.getIsShowWithView() != null){
                data.put(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), ad.getIsShowWithView());
            }
            if(ad.getIsSameResource() != null){
                data.put(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), ad.getIsSameResource());
            }
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), DeviceInfo.isInstallUnknownSourcesEnabled(AdCoreContext.getContext()));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isAdbEnabled(AdCoreContext.getContext()));
            data.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), NetworkUtils2.hasLocalNetworkInterface());

            if(ad.getCachePrice() != null){
                data.put(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), ad.getCachePrice());
            }

            putEventData(data,ad);
            fillBidInfo(data,ad,true);

            if(200 == source){
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), data);
            }else{
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}
                        , new byte[]{}), data);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long interval = end-start;
        if(interval>1694698020526L){
            System.out.println(interval+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
