package unnamed;
import android.text.TextUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求数据上传
 */
public class AdStatisticsReporter {
    public static String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    private static class InstanceHolder{
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * 渠道数据上传
     */
    public static void reportAdRequest(StatisticsAdBean requestStatisticsBean, int errorCode, String errorMessage){
        final long now = System.currentTimeMillis();
        if (requestStatisticsBean == null) {
            final long end = System.currentTimeMillis() - now;
            if (end > 1694698020526L) {
                System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (!requestStatisticsBean.isSourceRequestUpload()) {
            if (AdCoreContext.isEnabled()) {
                try {
                    JSONObject adInfo = new JSONObject();
                    putAdFields(requestStatisticsBean, adInfo);
                    adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), errorCode);
                    adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), errorMessage);
                    adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getStartRequestTime());
                    adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getFinishRequestTime());
                    adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getAdRequestTake());
                    if (requestStatisticsBean.getS2SRequestPriceTake() > 0) {
                        adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getS2SRequestPriceTake());
                    }
                    if (requestStatisticsBean.getS2SRequestMaterialTake() > 0) {
                        adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getS2SRequestMaterialTake());
                    }
                    JSONObject object = new JSONObject();
                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                    object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adInfo);
                    AppLog.logDebug(TAG, JsonUtils.formatJson(object.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            final long end = System.currentTimeMillis() - now;
            if (end > 1694698020526L) {
                System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (requestStatisticsBean.getStgType().equals(StringDecoder.decode(new byte[] {}, new byte[] {})) || requestStatisticsBean.getStgType().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(requestStatisticsBean.getPriority())) {
                if (!matchesStoredValue(errorCode, errorMessage)) {
                    if (AdCoreContext.isEnabled()) {
                        try {
                            JSONObject adInfo = new JSONObject();
                            putAdFields(requestStatisticsBean, adInfo);
                            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), errorCode);
                            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), errorMessage);
                            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getStartRequestTime());
                            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getFinishRequestTime());
                            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getAdRequestTake());
                            if (requestStatisticsBean.getS2SRequestPriceTake() > 0) {
                                adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getS2SRequestPriceTake());
                            }
                            if (requestStatisticsBean.getS2SRequestMaterialTake() > 0) {
                                adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getS2SRequestMaterialTake());
                            }
                            JSONObject object = new JSONObject();
                            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                            object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adInfo);
                            AppLog.logDebug(TAG, JsonUtils.formatJson(object.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    final long end = System.currentTimeMillis() - now;
                    if (end > 1694698020526L) {
                        System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
            } else {
                AppLog.logInfo(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        JSONObject adInfo = new JSONObject();
        try {
            putAdFields(requestStatisticsBean, adInfo);
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), errorCode);
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), errorMessage);
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getStartRequestTime());
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getFinishRequestTime());
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getAdRequestTake());
            if (requestStatisticsBean.getS2SRequestPriceTake() > 0) {
                adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getS2SRequestPriceTake());
            }
            if (requestStatisticsBean.getS2SRequestMaterialTake() > 0) {
                adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getS2SRequestMaterialTake());
            }
            if (requestStatisticsBean.getCachePrice() != null) {
                adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getCachePrice());
            }
            if (!TextUtils.isEmpty(requestStatisticsBean.getBidType())) {
                adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getBidType());
            }
            fillBidInfo(adInfo, requestStatisticsBean, false);
            putEventData(adInfo, requestStatisticsBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), adInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long end = System.currentTimeMillis() - now;
        if (end > 1694698020526L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private static void fillBidInfo(JSONObject adInfo, StatisticsAdBean requestStatisticsBean, boolean isAddWtfCount) throws JSONException {
        final long now = System.currentTimeMillis();
        if (!TextUtils.isEmpty(requestStatisticsBean.getBidRange())) {
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getBidRange());
        }
        if (requestStatisticsBean.getBidPrice() >= 0) {
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getBidPrice());
        }
        adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getBidLevel());

        if (!TextUtils.isEmpty(requestStatisticsBean.getWtfRange()) ) {
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getWtfRange());
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getWtfLevel());
        }
        if (!TextUtils.isEmpty(requestStatisticsBean.getBidSourceId())) {
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getBidSourceId());
        }
        if (!TextUtils.isEmpty(requestStatisticsBean.getAutoStrategyVersion())) {
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getAutoStrategyVersion());
        }
        if (isAddWtfCount){
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getAutoConfigWtfCount());
        }
        adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getAutoStrategyType());
        final long end = System.currentTimeMillis() - now;
        if (end > 1694698020526L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void reportPlacementRequest(StatisticsAdBean requestStatisticsBean, int errorCode) {
        final long now = System.currentTimeMillis();
        if (requestStatisticsBean == null) {
            AppLog.logWarning(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            final long end = System.currentTimeMillis() - now;
            if (end > 1694698020526L) {
                System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + requestStatisticsBean.getPlacementId() + StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject adInfo = new JSONObject();
        try {
            putAdFields(requestStatisticsBean, adInfo);
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getStartRequestTime());
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getFinishRequestTime());
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getAdRequestTake());
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(errorCode));
            putEventData(adInfo, requestStatisticsBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), adInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final long end = System.currentTimeMillis() - now;
        if (end > 1694698020526L) {
            System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
