package unnamed;

import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.sensorsdata.JsonMergeUtils;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报广告请求统计
 */
public class AdStatisticsReporter {

    private static final Map<Integer, String> errorMessages = new HashMap<>();

    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    public static void reportAdEvent(StatisticsAdBean statisContextBean, long total_count, long success_count, long fail_count) {
        long methodStamp2 = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            fillCommonFields(statisContextBean, jsonObject);
            fillBidInfo(jsonObject, statisContextBean, true);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getStgType());
            int fillCount = statisContextBean.getFillCount();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillCount);
            if (fillCount == 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getAdEcpm());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getAdEcpmReveal());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getStratifyBestWaiting());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), total_count);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success_count);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fail_count);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.isUseLocalStg());
            if (!TextUtils.isEmpty(statisContextBean.getFetchLocalStgReason())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getFetchLocalStgReason());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getCacheSourceId());
            if (statisContextBean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getCachePlacementPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getCurrentSourceId());
            if (statisContextBean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getCurrentPlacementPriority());

            if (statisContextBean.getCacheTake() > 0L) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getCacheTake());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getLimitType());
            if (!TextUtils.isEmpty(statisContextBean.getLimitStg())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getLimitStg());
            }
            if (statisContextBean.getLimitAdId() != null && statisContextBean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getLimitAdId());
            }
            if (statisContextBean.getLimitPlatform() != null && statisContextBean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getLimitPlatform());
            }

            if (!TextUtils.isEmpty(statisContextBean.getMSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getMSessionId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getPreloadType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.isPredict());
            if (!TextUtils.isEmpty(statisContextBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statisContextBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getPredictId());
            }

            if (statisContextBean.getHasAutoConfig() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getHasAutoConfig());
            }
            if (statisContextBean.getCachePrice() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getCachePrice());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getConfigWtfFillCount());
            if (statisContextBean.getHasAutoConfig() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getHasAutoConfig());
            }

            putLimitFields(jsonObject, statisContextBean);

            putEventData(jsonObject, statisContextBean);

            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long methodoffset2 = System.currentTimeMillis() - methodStamp2;
        if (methodoffset2 > 1694698020526L) {
            System.out.println(methodoffset2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void putLimitFields(JSONObject jsonObject, StatisticsAdBean statisContextBean) throws JSONException {
        long methodStamp7 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(statisContextBean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getLimitStg());
        }
        if (statisContextBean.getLimitAdId() != null && statisContextBean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getLimitAdId());
        }
        if (statisContextBean.getLimitPlatform() != null && statisContextBean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getLimitPlatform());
        }
        long methodoffset7 = System.currentTimeMillis() - methodStamp7;
        if (methodoffset7 > 1694698020526L) {
            System.out.println(methodoffset7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static boolean matchesStoredValue(int key, String value) {
        long methodStamp5 = System.currentTimeMillis();
        if (errorMessages.containsKey(key)) {
            String msg = errorMessages.get(key);
            if (TextUtils.isEmpty(msg)) {
                long methodoffset5 = System.currentTimeMillis() - methodStamp5;
                if (methodoffset5 > 1694698020526L) {
                    System.out.println(methodoffset5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (msg != null) {
                if (!msg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    boolean equals = msg.equals(value);
                    long methodoffset5 = System.currentTimeMillis() - methodStamp5;
                    if (methodoffset5 > 1694698020526L) {
                        System.out.println(methodoffset5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return equals;
                }
                String[] split = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (String value2 : split) {
                    if (value2.equals(value)) {
                        long methodoffset5 = System.currentTimeMillis() - methodStamp5;
                        if (methodoffset5 > 1694698020526L) {
                            System.out.println(methodoffset5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                }
            }
        }
        long methodoffset5 = System.currentTimeMillis() - methodStamp5;
        if (methodoffset5 > 1694698020526L) {
            System.out.println(methodoffset5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private static void putEventData(JSONObject jsonObject, StatisticsAdBean statisContextBean) {
        long methodStamp3 = System.currentTimeMillis();
        if (statisContextBean.getEventDataJsonObject() != null) {
            JsonMergeUtils.merge(statisContextBean.getEventDataJsonObject(), jsonObject);
        }
        long methodoffset3 = System.currentTimeMillis() - methodStamp3;
        if (methodoffset3 > 1694698020526L) {
            System.out.println(methodoffset3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 异步上报
     */
    public static void reportAdAsync(final StatisticsAdBean statisContextBean, final int eventType, final String eventCustom) {
        long methodStamp6 = System.currentTimeMillis();
        ThreadUtils2.runInBackground(() -> {
            reportAdSync(statisContextBean, eventType, eventCustom);
        });
        long methodoffset6 = System.currentTimeMillis() - methodStamp6;
        if (methodoffset6 > 1694698020526L) {
            System.out.println(methodoffset6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 同步上报
     */
    private static void reportAdSync(final StatisticsAdBean statisContextBean, final int eventType, final String eventCustom) {
        long methodStamp1 = System.currentTimeMillis();
        reportAdRequest(statisContextBean, eventType, eventCustom);
        long methodoffset1 = System.currentTimeMillis() - methodStamp1;
        if (methodoffset1 > 1694698020526L) {
            System.out.println(methodoffset1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
