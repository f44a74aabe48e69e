/*
 * Turns ad lifecycle data into analytics events and uploads them. Each public static report method
 * reads a StatisticsAdBean, AdEventBean or plain values and fills an org.json JSONObject, usually
 * by stacking putAdFields, putCommonFields, fillBidInfo, putLimitFields and one of the
 * putEventData overloads. It then passes that object with an event name to the lazily created
 * singleton. The singleton's sendToController or sendAndUpload calls buildPayload, which copies
 * the device map collected once at construction, adds network, city and time, merges in the event
 * fields and hands the result to StatisticsController; sendAndUpload also forwards two chosen
 * event names to ThirdPartyStatistics. No public method declares or rethrows JSONException.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatistics;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsEventBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.CommonUtils;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.TextUtils;
import com.telmeno.core.sensorsdata.JsonMergeUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.telmeno.core.adcore.ad.statistics.bean.ConfigCache;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.sensorsdata.JsonMergeUtils;
import java.sql.Timestamp;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.statistics.bean.AdEventBean;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.telmeno.core.sensorsdata.DeviceInfoUtils;
import java.util.Collections;
/**
 * Singleton whose only instance state is the device map built at construction. Every reporting
 * entry point is static and reaches the instance through getInstance.
 */
public class AdStatisticsReporter {
    /**
     * Log tag used by the debug dumps in the three-argument reportAdRequest and in buildPayload.
     * It is a public non-final static, so any code can reassign it and change the tag for later
     * logs.
     */
    public static String TAG = StringDecoder.a(new byte[]{}, new byte[]{});
    /**
     * Maps an integer result code to the message text accepted for it. The static block below
     * writes it once during class initialization, and matchesStoredValue is the only reader.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();
    /**
     * Private so that InstanceHolder is the only place an instance is created.
     */
    private AdStatisticsReporter() {
    }
    /**
     * Holder idiom: the JVM initializes this nested class on the first access to INSTANCE, so the
     * reporter is built lazily on the first getInstance call. Class initialization guarantees a
     * single instance even when threads race. Construction runs collectDeviceInfo, so
     * AdCoreContext must already hold a usable context before the first report.
     */
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * Returns the holder's instance. The two timers around the holder access follow the pattern
     * used throughout: measure elapsed milliseconds and print them with a suffix only when they
     * exceed the fixed threshold.
     */
    private static AdStatisticsReporter getInstance() {
        long starTime = System.currentTimeMillis();
        long insideStartTime = System.currentTimeMillis();
        AdStatisticsReporter instance=InstanceHolder.INSTANCE;
        long insideCostTime = System.currentTimeMillis() - insideStartTime;
        if (insideCostTime>1694698020525L) {
            System.out.println(insideCostTime+StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - starTime;
        if (costTime>1694698020526L) {
            System.out.println(costTime+StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The field initializer runs inside the constructor, so device properties are gathered exactly
     * once per process and stay frozen. Later changes such as rotation are not reflected.
     * buildPayload copies this map for each event instead of writing into it, and the map is
     * unmodifiable anyway.
     */
    private final Map<String , Object> commonParams = collectDeviceInfo();

    static {
        // Each code listed here takes part in the filter in the three-argument reportAdRequest.
        // Code 200 is stored with an empty message, which matchesStoredValue treats as "any
        // message matches". Every other code must match its stored text or one of that text's
        // separated parts.
        errorMessages.put(310001, StringDecoder.a(new byte[]{}, new byte[]{}));
        errorMessages.put(40021, StringDecoder.a(new byte[]{}, new byte[]{}));
        errorMessages.put(40006, StringDecoder.a(new byte[]{}, new byte[]{}));
        errorMessages.put(40004, StringDecoder.a(new byte[]{}, new byte[]{}));
        errorMessages.put(40003, StringDecoder.a(new byte[]{}, new byte[]{}));
        errorMessages.put(20001, StringDecoder.a(new byte[]{}, new byte[]{}));
        errorMessages.put(6000, StringDecoder.a(new byte[]{}, new byte[]{}));
        errorMessages.put(5004, StringDecoder.a(new byte[]{}, new byte[]{}));
        errorMessages.put(200, "");
    }

    /**
     * Thin timed wrapper that returns CommonUtils.getCommonValue unchanged.
     */
    public static String getCommonValue(){
        long starTime = System.currentTimeMillis();
        String value = CommonUtils.getCommonValue();
        long costTime = System.currentTimeMillis() - starTime;
        if (costTime>1694698020526L) {
            System.out.println(costTime+StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Serializes an arbitrary event bean with fastjson and uploads it through sendAndUpload.
     * JsonFieldFilter, built from the bean's runtime class, decides which fields are written. The
     * empty SerializerFeature array adds no extra features.
     */
    public static void send(StatisticsEventBean bean){
        long starTime = System.currentTimeMillis();
            String json = JSON.toJSONString(bean,new JsonFieldFilter(bean.getClass()),new SerializerFeature[0]);
            JSONObject jsObj;
            try {
                // The fastjson text is parsed again into an org.json object because sendAndUpload
                // accepts only that type. If parsing fails, the stack trace is printed and nothing
                // is uploaded.
                jsObj = new JSONObject(json);
                getInstance().sendAndUpload(StringDecoder.a(new byte[]{}, new byte[]{}),jsObj);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            long costTime = System.currentTimeMillis() - starTime;
            if (costTime>1694698020526L) {
                System.out.println(costTime+StringDecoder.a(new byte[]{}, new byte[]{}));
            }
    }

    public static void reportAd(StatisticsAdBean bean){
        long starTime = System.currentTimeMillis();
          long costTime = System.currentTimeMillis() - starTime;
          if(costTime>1694698020526L){
              System.out.println(costTime+StringDecoder.a(new byte[]{}, new byte[]{}));
          }
        return;
    }
    /**
     * 上报广告调用数据
     */
    public static void reportAdRequest(StatisticsAdBean bean){
        // Builds a small request event from position id, session id and two global values taken
        // from AdConfig and AdCoreContext, then adds the bean's event data. The catch covers only
        // the puts, so a JSONException leaves a partial object that is still uploaded.
        long starTime = System.currentTimeMillis();
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getAdPosId());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getSessionId());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), AdConfig.getInstance().getConfigValue());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), AdCoreContext.getInstance().getContextValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Event data is merged in after the fixed fields, so it is combined with what was put
        // above rather than being overwritten by it.
        putEventData(jsObj,bean);
        getInstance().sendAndUpload(StringDecoder.a(new byte[]{}, new byte[]{}),jsObj);
        long costTime = System.currentTimeMillis() - starTime;
        if(costTime>1694698020526L){
            System.out.println(costTime+StringDecoder.a(new byte[]{}, new byte[]{}));
        }

    }
    /**
     * 广告策略拉取，策略拉取异常
     */
    public static void reportAdStrategy(StatisticsAdBean bean){
        // Reports a strategy fetch: common ad and strategy fields first, then strategy type,
        // result code and message, request start, finish and duration, session id, and any limit
        // settings. As in the request report, a JSONException stops the puts but the partial
        // object is still uploaded.
        long starTime = System.currentTimeMillis();
        JSONObject jsObj = new JSONObject();
        try {
            putCommonFields(bean,jsObj);
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getStgType());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getStgId());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getStgName());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getCrowdId());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getAdModule());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getConfigResultCode());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getConfigResultMessage());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getSessionId());
            // Adds the limit strategy and the limited id and platform lists only when each is
            // non-empty, so an unlimited request carries no limit keys.
            putLimitFields(jsObj,bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsObj,bean);
        getInstance().sendAndUpload(StringDecoder.a(new byte[]{}, new byte[]{}),jsObj);
        long costTime = System.currentTimeMillis() - starTime;
        if(costTime>1694698020526L){
            System.out.println(costTime+StringDecoder.a(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * 广告策略拉取，策略拉取异常
     */
    public static void reportAdError(StatisticsAdBean bean){
        // Reports a strategy error in the same shape as reportAdStrategy. It adds the bean's ad
        // error and the auto-strategy type and version and leaves out strategy type, crowd and
        // module name.
        long starTime = System.currentTimeMillis();
        JSONObject jsObj = new JSONObject();
        try {
            putCommonFields(bean,jsObj);
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getStgId());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getStgName());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getConfigResultCode());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getConfigResultMessage());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getConfigResultMessage());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getAdError());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getSessionId());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getAutoStrategyType());
            jsObj.put(StringDecoder.a(new byte[]{}, new byte[]{}), bean.getAutoStrategyVersion());
            putLimitFields(jsObj,bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsObj,bean);
        getInstance().sendAndUpload(StringDecoder.a(new byte[]{}, new byte[]{}),jsObj);
        long costTime = System.currentTimeMillis() - starTime;
        if(costTime>1694698020526L){
            System.out.println(costTime+StringDecoder.a(new byte[]{}, new byte[]{}));
        }

    }

    // ---- from AdStatisticsReporter.2




    public static void reportAdEvent(StatisticsAdBean statisContextBean, long total_count, long success_count, long fail_count) {
        // Reports the outcome of a strategy round together with the caller's total, success and
        // fail counts. Unlike the earlier reporters, building and sending share one try block, so
        // any JSONException aborts the whole event and nothing is uploaded.
        long methodStamp2 = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putCommonFields(statisContextBean, jsonObject);
            // Passing true makes fillBidInfo also write the auto-config wtf count.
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
            // With no fill, both ECPM fields are forced to 0 instead of read from the bean. For
            // example, a bean that still holds an ECPM of 12.5 from an earlier attempt but has
            // fillCount 0 is reported as 0 and 0.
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
            // Optional text fields such as this one are added only when non-empty, so the event
            // omits the key instead of sending an empty string.
            if (!TextUtils.isEmpty(statisContextBean.getFetchLocalStgReason())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getFetchLocalStgReason());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getCacheSourceId());
            // -1 is the bean's "no value" marker for cache ECPM and is omitted. A real 0 is still
            // reported. The current-placement ECPM below follows the same rule.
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

            // Cache duration is sent only when positive. Zero and negative values leave the key
            // out.
            if (statisContextBean.getCacheTake() > 0L) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisContextBean.getCacheTake());
            }

            // Limit type is always written, including 0 for "no strategy limit" as set by
            // applyLimits.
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

            // The wrapper Boolean is skipped when null, so "unknown" is reported as an absent key
            // rather than false. Cache price below follows the same null rule.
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

            // Limits, then the bean's own event data, then the upload, in that order, all inside
            // the same try.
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

    /**
     * Writes the three optional limit values. The limit strategy needs non-empty text, and the id
     * and platform lists need to be non-null and non-empty. JSONException propagates to the
     * caller's catch.
     */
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

    /**
     * Decides whether an error message is one of the accepted texts for its code. If the code is
     * absent, the result is false. If the stored text is empty, the result is true for any
     * message. If the stored text contains no separator, the message must equal it exactly.
     * Otherwise the stored text is split and any equal piece matches. Example: code 200 with any
     * message returns true, while an unlisted code such as 12345 returns false.
     */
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
                // String.split treats the separator as a regular expression and drops trailing
                // empty pieces, so the separator's characters are read as regex syntax.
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

    /**
     * Merges the bean's own event-data JSONObject through JsonMergeUtils when the bean has one.
     * When it is null, nothing is added. Every StatisticsAdBean reporter calls this after writing
     * its fixed fields.
     */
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
        // Schedules the synchronous report on a background thread and returns at once, so the
        // timing here measures only the hand-off. The bean is captured by reference, not copied,
        // so changes the caller makes afterwards can be seen by the report.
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
        // eventType and eventCustom are passed positionally as the errorCode and errorMessage of
        // the three-argument reportAdRequest, which decides whether anything is uploaded.
        long methodStamp1 = System.currentTimeMillis();
        reportAdRequest(statisContextBean, eventType, eventCustom);
        long methodoffset1 = System.currentTimeMillis() - methodStamp1;
        if (methodoffset1 > 1694698020526L) {
            System.out.println(methodoffset1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ---- from AdStatisticsReporter.3



    /**
     * 渠道数据上传
     */
    public static void reportAdRequest(StatisticsAdBean requestStatisticsBean, int errorCode, String errorMessage){
        // Reports a source-level request result, or only logs it. A null bean does nothing. A bean
        // not flagged for source upload is only debug-logged. For the two filtered strategy types,
        // an error that fails matchesStoredValue is only debug-logged. Everything else falls
        // through to the upload at the end.
        final long now = System.currentTimeMillis();
        if (requestStatisticsBean == null) {
            final long end = System.currentTimeMillis() - now;
            if (end > 1694698020526L) {
                System.out.println(end + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // When the bean is not marked for source-request upload, the method returns without
        // uploading. The JSON is built only for a debug log, and only while AdCoreContext reports
        // it is enabled.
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
                    // JsonUtils.formatJson pretty-prints the wrapper object for the log. The
                    // wrapper holds a fixed label and the ad info.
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
        // The error filter applies only to these two strategy types. Beans of any other type skip
        // straight to the upload.
        if (requestStatisticsBean.getStgType().equals(StringDecoder.decode(new byte[] {}, new byte[] {})) || requestStatisticsBean.getStgType().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            // A bean whose priority equals this specific value bypasses the error filter entirely.
            // It is info-logged and then uploaded.
            if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(requestStatisticsBean.getPriority())) {
                // Only codes listed in errorMessages with a matching message get through to the
                // upload. Example: code 40004 with its stored text is uploaded, while code 40004
                // with a different text, or any unlisted code, is only debug-logged and the method
                // returns.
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
        // The upload path adds the same request fields as the log paths, plus cache price when
        // non-null, bid type when non-empty, and bid info without the wtf count. A JSONException
        // here skips the upload.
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

    /**
     * Adds bidding details to an event. Bid range is added only when non-empty. Bid price is added
     * when zero or above, so 0 is reported and a negative marker such as -1 is not. Bid level and
     * auto-strategy type are always written. The auto-config wtf count is written only when
     * isAddWtfCount is true.
     */
    private static void fillBidInfo(JSONObject adInfo, StatisticsAdBean requestStatisticsBean, boolean isAddWtfCount) throws JSONException {
        final long now = System.currentTimeMillis();
        if (!TextUtils.isEmpty(requestStatisticsBean.getBidRange())) {
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getBidRange());
        }
        if (requestStatisticsBean.getBidPrice() >= 0) {
            adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getBidPrice());
        }
        adInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), requestStatisticsBean.getBidLevel());

        // Wtf range and wtf level travel together. The level is written only when the range text
        // is non-empty.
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

    /**
     * Reports a single placement request. A null bean logs a warning and sends nothing. The error
     * code is sent as text, so 40004 is reported as "40004" rather than as a number.
     */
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
        // Debug log that embeds the placement id between two fixed text pieces.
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


    // ---- from AdStatisticsReporter.4


    /**
     * 广告请求次数
     * @param ad 广告数据
     */
    public static void reportAdRequest2(StatisticsAdBean ad){
        // Counts an ad request: base ad fields, request start, finish and duration, and event
        // data. A null bean returns without sending, and a JSONException skips the upload.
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
        // Same event shape as reportAdRequest2, plus totalAvailable as the number of ads returned.
        // It has the same null and exception behaviour.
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
        // Reports an ad show with the caller's source code. reportType and eventParamsStr are
        // added only when non-empty, and the cache pool snapshot only when the bean recorded one
        // at show time. Pool position id is skipped when null, and pool ECPM when it is the -1
        // marker. Today's and total impression counts are always sent.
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
        // Reports an ad impression with the widest field set in this class: timing, pool state,
        // local-strategy use, an optional replacement pool entry, impression counts, view flags,
        // device environment flags, cache price, event data and bid info including the wtf count.
        // A null bean returns without sending.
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
            // Unlike reportAdShow, reportType is written without an emptiness check. On Android's
            // org.json a null value removes the key instead of storing null.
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
            // The show-with-view duration is written only when positive, so 0 leaves the key out.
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

            // The replacement pool entry is optional. Its key is written only when non-empty and
            // its value only when non-null.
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
            // These three device environment flags are read afresh for each impression rather than
            // taken from the device map built once at construction.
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

            // The event name depends on source. A value of 200 selects one name, and any other
            // value selects the other. Both go through sendAndUpload, so the same payload can be
            // routed to third-party statistics under either name.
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

    // ---- from AdStatisticsReporter.5



    // ==================== 广告事件上报方法 ====================

    /**
     * 上报广告点击事件
     */
    public static void reportAdClick(StatisticsAdBean statisticsAd) {
        // 记录起始时间，耗时超过阈值时打印日志
        long startTime = System.currentTimeMillis();

        // A null bean only ends the timing and returns. Otherwise the click event carries base
        // fields, unit request number and type, request times, click duration and install flag.
        // The pool position id is added only when non-null.
        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();
        try {
            // 广告基础字段
            putAdFields(statisticsAd, ad);

            // 附加字段
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestNum());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestType());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getStartRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getFinishRequestTime());

            if (statisticsAd.getAdpoolAdposId() != null) {
                ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statisticsAd.getAdpoolAdposId());
            }

            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getAdClickTake());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.isInstall());
            if (statisticsAd.getIsCilckSame() != null) {
                ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getIsCilckSame()); // 是否点击相同区域
            }

            // 事件标识字段
            putEventData(ad, statisticsAd);

            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告点击简单事件
     */
    public static void reportAdClickSimple(StatisticsAdBean statisticsAd) {
        // Same click event as reportAdClick but without the same-click flag. It has the same null
        // guard and the same exception handling.
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();
        try {
            // 广告基础字段
            putAdFields(statisticsAd, ad);

            // 附加字段
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestNum());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestType());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getStartRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getFinishRequestTime());

            if (statisticsAd.getAdpoolAdposId() != null) {
                ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statisticsAd.getAdpoolAdposId());
            }

            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getAdClickTake());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.isInstall());

            // 事件标识字段
            putEventData(ad, statisticsAd);

            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告展示成功事件
     */
    public static void reportAdShowOnly(StatisticsAdBean statisticsAd) {
        // Minimal show event: base ad fields plus the bean's event data. No try block is needed
        // because putAdFields and putEventData catch their own failures.
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();

        putAdFields(statisticsAd, ad);
        putEventData(ad, statisticsAd);

        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告关闭事件
     */
    public static void reportAdClose(StatisticsAdBean statisticsAd) {
        // Close event with the same minimal shape as reportAdShowOnly. Only the event name
        // differs.
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();

        putAdFields(statisticsAd, ad);
        putEventData(ad, statisticsAd);

        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告填充成功事件
     */
    public static void reportAdFill(StatisticsAdBean statisticsAd) {
        // Fill event with the same minimal shape. Only the event name differs.
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();

        putAdFields(statisticsAd, ad);
        putEventData(ad, statisticsAd);

        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告跳过事件
     */
    public static void reportAdSkip(StatisticsAdBean statisticsAd) {
        // Skip event with the same minimal shape. Only the event name differs.
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();

        putAdFields(statisticsAd, ad);
        putEventData(ad, statisticsAd);

        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告获得奖励事件
     */
    public static void reportAdReward(StatisticsAdBean statisticsAd) {
        // Reward event: base fields, unit request number and type, request times and reward
        // duration. The show-with-view flag is added only when non-null.
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();
        try {
            putAdFields(statisticsAd, ad);

            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestNum());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestType());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getStartRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getFinishRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getAdRewardTake());

            if (statisticsAd.getIsShowWithView() != null) {
                ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getIsShowWithView());
            }

            putEventData(ad, statisticsAd);

            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告错误事件
     */
    public static void reportAdError(StatisticsAdBean statisticsAd, ErrorInfo errorInfo) {
        // Error event that takes its code and message from errorInfo alongside base fields and
        // request times. The null guard covers only the statistics bean, not errorInfo.
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();
        try {
            putAdFields(statisticsAd, ad);

            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getStartRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getFinishRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getAdRewardTake());

            putEventData(ad, statisticsAd);

            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告奖励关闭事件
     */
    public static void reportAdRewardClose(StatisticsAdBean statisticsAd) {
        // Reward-close event with the same fields as reportAdReward except the duration, which
        // comes from the reward-close getter.
        long startTime = System.currentTimeMillis();

        if (statisticsAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject ad = new JSONObject();
        try {
            putAdFields(statisticsAd, ad);

            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestNum());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getUnitRequestType());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getStartRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getFinishRequestTime());
            ad.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAd.getAdRewardCloseTake());

            putEventData(ad, statisticsAd);

            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), ad);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ---- from AdStatisticsReporter.6




    private static void putEventData(StatisticsAdBean adBean, JSONObject params) {
        // Writes a full ad descriptor: common fields, source and placement ids, mediation,
        // strategy, ECPM, style, priority, sessions, share flags, SDK version, fill data, global
        // ECPM and prediction data. The parameter order, bean first, is what separates this
        // overload from the merging putEventData. A JSONException stops the remaining puts but
        // keeps what was already written.
        long l = System.currentTimeMillis();
        putCommonFields(adBean, params);
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());

            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediation());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediationId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());
            // -1 is the marker for "no stratify wait", and the key is omitted then.
            long stratifyBestWaiting = adBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }
            // Each of the following advertiser and creative texts is added only when non-empty, so
            // an absent value never shows up as an empty string.
            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAderIds());
            }
            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdDesc());
            }
            // The promotion ECPM wrapper is skipped when null.
            if (adBean.getPromotionPrdEcpm() != null) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPromotionPrdEcpm());
            }
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpmReveal());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdType());
            String adStyleName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdStyle());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdMode());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPriority());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWeight());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getReqSessionId());
            //单独的广告，是否开展分享。
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isSingleAdOpenShare());

            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceSessionId());
            }
            //sdk版本号和名称
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionCode());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionName());
            }
            // Fill type and fill position are likewise written together, gated only on the
            // position.
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillType());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillAdpos());
            }
            // The global ECPM from AdConfig is added only when ECPM reporting is enabled and a
            // value exists. The share flag above is always written regardless.
            boolean reportEcpm = AdConfig.isEcpmReportEnabled();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isOpenShare());
            if(reportEcpm){
                Double ecpm =   AdConfig.getEcpm();
                if(null!=ecpm){
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm.doubleValue());
                }
            }
            //预测信息
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isPredict());
            if (!TextUtils.isEmpty(adBean.getPredictEcpm())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(adBean.getPredictId())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1694698020526L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Copies a position's limit settings onto the bean. A non-empty limit strategy sets limitType
     * to 7, otherwise limitType becomes 0. Id and platform lists are copied only when non-empty,
     * so earlier lists already on the bean stay untouched when the position has none.
     */
    public static void applyLimits(StatisticsAdBean adBean, PositionConfigBean positionConfigBean) {
        long l = System.currentTimeMillis();
        if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            //  策略限制过滤
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigBean.getLimitStg());
            adBean.setLimitStg(positionConfigBean.getLimitStg());
            adBean.setLimitType(7);
        } else {
            adBean.setLimitType(0);
        }
        if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
            // The list contents are serialized for logging only in debug builds. The assignment
            // below happens either way.
            if (AdCoreContext.isDebug()) {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitAdId()));
            }
            adBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if (AdCoreContext.isDebug()) {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitPlatform()));
            }
            adBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1694698020526L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Public pass-through that uploads a caller-built body under a caller-chosen event name
     * through sendToController, without the third-party forwarding.
     */
    public static void report(String key, JSONObject body) {
        long l1 = System.currentTimeMillis();
        getInstance().sendToController(key, body);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1694698020526L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the final upload body. It copies the shared device map into a fresh JSONObject, adds
     * network type, the logged-in user's city and the current time, merges the event fields, then
     * sets the network fields and a fixed true flag. The returned object is what the controllers
     * receive.
     */
    private JSONObject buildPayload(String key, JSONObject param) throws JSONException {
        long l1 = System.currentTimeMillis();
        // Copying per event keeps the shared device map unchanged between events.
        JSONObject common = new JSONObject(commonParams);
        String networkTypeName = NetworkTypeName.getNetworkTypeName(AdCoreContext.getContext());
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName);

        // The city is null when the user service has no login result. On Android's org.json,
        // putting null removes the key, so the payload simply lacks it.
        WxUserLoginResult userInfo = ServiceLocator.getService(IUserService.class).getWxUserInfo();
        String currentCity = userInfo != null ? userInfo.getCurrentCity() : null;
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);

        // java.sql.Timestamp.toString gives local time in yyyy-mm-dd hh:mm:ss.fffffffff form. It
        // is computed at build time, not when the event happened.
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());


        // The caller's event fields reach the upload only through this merge, because common is
        // what gets returned.
        JsonMergeUtils.merge(param, common);

        // These keys are written after the merge, so they are set last. One is a boolean saying
        // whether the network type name equals a fixed value, and the network name is written
        // again next to it.
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName);
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        // In debug builds, an event name with a particular prefix logs only the caller's fields,
        // and any other name logs the whole merged payload.
        if (AdCoreContext.isDebug()) {
            JSONObject dbg = new JSONObject();
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                dbg.put(key, param);
            } else {
                dbg.put(key, common);
            }
            AppLog.logDebug(TAG, JsonUtils.formatJson(dbg.toString()));
        }
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1694698020526L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return common;
    }


    // ---- from AdStatisticsReporter.7


    /**
     * 数据上报：广告基础字段
     *
     * @param bean 事件数据
     */
    public static void uploadAdBase(AdEventBean bean) {
        // Smallest AdEventBean event: placement id, session id and SDK version, sent through
        // sendToController. A JSONException leaves a partial object that is still sent.
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSdkVersion());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 数据上报：广告公共字段加操作字段
     *
     * @param bean 事件数据
     */
    public static void uploadAdAction(AdEventBean bean) {
        // Full ad info from fillAdInfo plus the action type and detail. The event is sent even if
        // a put fails part way.
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();

        try {
            fillAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getActionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getActionDetail());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 数据上报：广告公共字段加请求详细参数
     *
     * @param bean 事件数据
     */
    public static void uploadAdDetail(AdEventBean bean) {
        // Full ad info plus request id, type, load result, error message, timestamps, cache hit
        // and loop index. The values are also written to three debug log lines.
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();

        try {
            fillAdInfo(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getRequestId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLoadResult());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getErrorMessage());
            long adRequestTime = bean.getAdRequestTime();
            // 只有取到有效值时才上报
            if (adRequestTime > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequestTime);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartTimestamp());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getEndTimestamp());

            int cacheHit = bean.getCacheHit();
            // A cache hit of 0 or more is sent as a number. A negative value is replaced by a
            // fixed text, so -1 is not reported as a number.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheHit >= 0 ? Integer.valueOf(cacheHit) : StringDecoder.decode(new byte[]{}, new byte[]{}));

            int loopIndex = bean.getLoopIndex();
            // Loop index is sent as is when positive and as -1 otherwise. For example, 3 is
            // reported as 3, while 0 is reported as -1.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loopIndex > 0 ? loopIndex : -1);

            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adRequestTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getStartTimestamp()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getEndTimestamp()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheHit
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loopIndex
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdStatisticsReporter.getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uploads a single key and value pair under two fixed field names and one fixed event name
     * through sendToController.
     */
    public static void uploadPair(String key, String value) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by uploadAdAction and uploadAdDetail. It writes placement, session and SDK fields,
     * placement name and type, source name, original placement, source id, type, style, ECPM,
     * priority and weight. It throws JSONException to the caller.
     */
    private static void fillAdInfo(AdEventBean bean, JSONObject jsonObject) throws JSONException {
        long startTime = System.currentTimeMillis();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSdkVersion());

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSourceName());
        // 没有原始位置信息时用当前位置信息代替
        if(TextUtils.isEmpty(bean.getOriginalPlacementId())){
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementName());
        }else{
            // Original placement id and name are taken together from the bean only when the
            // original id is non-empty.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getOriginalPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getOriginalPlacementName());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSourceId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdStyle());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getEcpm());

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上报到统计控制器
     */
    public void sendToController(String name, JSONObject extra) {
        // Builds the payload and uploads it to StatisticsController under the event name. If
        // buildPayload throws JSONException, the exception is silently dropped and nothing is
        // uploaded.
        long startTime = System.currentTimeMillis();
        JSONObject baseInfo;
        try {
            baseInfo = buildPayload(name, extra);
            // The controller is obtained with the core context on every call rather than being
            // cached here.
            StatisticsController.getInstance(AdCoreContext.getContext()).uploadEvent(name, baseInfo);
        } catch (JSONException ignored) {}
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上报到统计控制器，特定事件同时上报到第三方统计
     */
    public void sendAndUpload(String name, JSONObject extra) {
        // Same as sendToController, and additionally forwards the identical payload to
        // ThirdPartyStatistics when the name equals one of two fixed event names. A JSONException
        // from buildPayload silently skips both uploads.
        long startTime = System.currentTimeMillis();
        JSONObject baseInfo;
        try {
            baseInfo = buildPayload(name, extra);
            StatisticsController.getInstance(AdCoreContext.getContext()).uploadEvent(name, baseInfo);

            // 特定事件同时上报第三方
            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyStatistics.getInstance().execUpload(AdCoreContext.getContext(), name, baseInfo);

            }
        } catch (JSONException ignored) {}
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Sends a status code and message through report, and so through sendToController. Failures
     * are swallowed.
     */
    public static void uploadStatus(int statusCode, String statusMessage) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statusCode );
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statusMessage );
            report(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException ignored) {

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    // ---- from AdStatisticsReporter.8



    private Map<String, Object> collectDeviceInfo(){
        // Collects the device and app properties that buildPayload copies into every event.
        // Several values are stored under two keys each. Missing OS release and model fall back to
        // fixed texts. Package info failures leave the version keys absent. The result is wrapped
        // as unmodifiable so the shared copy cannot change later.
        long startTime = System.currentTimeMillis();
        Map<String, Object> props = new HashMap<String, Object>();
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE==null?StringDecoder.decode(new byte[]{}, new byte[]{}):Build.VERSION.RELEASE);
        props.put( StringDecoder.decode(new byte[]{}, new byte[]{} ),  Build.VERSION.RELEASE== null? StringDecoder.decode(new byte[]{}, new byte[]{}):Build.VERSION.RELEASE);
        props.put( StringDecoder.decode(new byte[]{}, new byte[]{} ),  DeviceInfoUtils.getManufacturer() );
        props.put( StringDecoder.decode(new byte[]{}, new byte[]{} ),  DeviceInfoUtils.getManufacturer() );
        props.put( StringDecoder.decode(new byte[]{}, new byte[]{} ),  Build.BRAND );
        // An empty or null model gets the fallback text. A real model is trimmed of surrounding
        // whitespace before it is stored.
        if (TextUtils.isEmpty(Build.MODEL)) {
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }
        // Any failure reading package info is swallowed. The three version keys are then missing
        // rather than empty.
        try {
            PackageInfo packageInfo = AdCoreContext.getContext().getPackageManager().getPackageInfo(
                    AdCoreContext.getContext().getPackageName(), 0);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {}
        // Starts from the resource display metrics, which may exclude system decorations. On API
        // 17 and above the real display size replaces them.
        DisplayMetrics dm = AdCoreContext.getContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            Display display = ((WindowManager) AdCoreContext.getContext().getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            )).getDefaultDisplay();
            int rotation = display.getRotation();
            // Display.getRealSize exists from API 17, so older devices keep the metrics values.
            if (Build.VERSION.SDK_INT >= 17) {
                Point outPoint2 = new Point();
                display.getRealSize(outPoint2);
                width = outPoint2.x;
                height = outPoint2.y;
            }
            // DeviceInfoUtils maps the measured size to natural orientation using the current
            // rotation. Each dimension is written under two keys.
            props.put(StringDecoder.decode(new byte[]{ 23, 75, 90, 75, 86, 84, 88, 111, 71, 90, 92, 77, 81}, new byte[]{}),  DeviceInfoUtils.getNaturalWidth(rotation, width, height));
            props.put(StringDecoder.decode(new byte[]{ 23, 75, 90, 75, 86, 84, 88, 111, 88, 86, 81, 94, 81,71}, new byte[]{}),  DeviceInfoUtils.getNaturalHeight(rotation, width, height));
            props.put(StringDecoder.decode(new byte[]{75, 85, 102, 74, 80, 67, 83, 85, 94, 108, 79, 80, 93,71, 89}, new byte[]{}),  DeviceInfoUtils.getNaturalWidth(rotation, width, height));
            props.put(StringDecoder.decode(new byte[]{75, 85, 102, 74, 80, 67, 83, 85, 94, 108, 80, 92, 80,84, 89 ,66}, new byte[]{}),  DeviceInfoUtils.getNaturalHeight(rotation, width, height));
        }catch (Exception ex) {
            // If anything in the display block throws, the raw measured width and height are
            // stored instead, without rotation handling.
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }
        // The Android id is stored under two keys, only when non-empty.
        String aid = DeviceInfo.getAndroidId(AdCoreContext.getContext());
        if (!TextUtils.isEmpty(aid)) {
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aid);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aid);
        }
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getAppProperty());
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23601);
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{},new byte[]{}));
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));

        // Wrapping as unmodifiable stops any writer from changing the shared map that every
        // payload is copied from.
        Map<String, Object> deviceMap = Collections.unmodifiableMap(props);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceMap;
    }

    /**
     * Reports a load result with a fixed success or failure text, the error code as a string,
     * source and placement ids and ECPM. Session id prefers the request session, then the plain
     * session, and falls back to an empty string, so the key is always present. A null bean sends
     * nothing.
     */
    public static void reportAdResult(StatisticsAdBean adBean, boolean isSuccess, int errorCode) {
        long startTime=System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The status field holds one of two fixed texts chosen by isSuccess.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                isSuccess ? StringDecoder.decode( new byte[]{}, new byte[]{}) : StringDecoder.decode( new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errorCode));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{},  new byte[]{}), adBean.getAdEcpm());
            if (!TextUtils.isEmpty(adBean.getReqSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{},  new byte[]{}), adBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(adBean.getSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{},  new byte[]{}), adBean.getSessionId());
            }else{
                jsonObject.put(StringDecoder.decode(new byte[]{},  new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Event data is merged and the event sent even if a put above failed.
        putEventData(jsonObject, adBean);
        getInstance().sendAndUpload(StringDecoder.decode( new byte[]{},new byte[]{}),jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends four caller strings, namely placement id, charged source id, time flag and timing,
     * under one fixed event through sendToController, without third-party forwarding.
     */
    public static void reportAdDetails(String placementId, String chargeAdSourceId, String timeFlag, String timing) {
        long startTime=System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
            jsonObject.put(StringDecoder.decode(new byte[]{},  new byte[]{}), chargeAdSourceId);
            jsonObject.put(StringDecoder.decode(new byte[]{},  new byte[]{}), timeFlag);
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), timing);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController( StringDecoder.decode(new byte[]{},new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ---- members the ad core, the bidding clients and install tracking call

    /**
     * 广告的基础字段：代码位、广告源、会话、广告类型与样式、ECPM。
     */
    private static void putAdFields(StatisticsAdBean bean, JSONObject json) {
        // Writes the eight base ad fields: position, source type, source id, placement, session,
        // ad type, style and ECPM. Almost every StatisticsAdBean report starts from these. A
        // failure is printed and the remaining fields are skipped.
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPositionId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdStyle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 策略公共字段：策略、人群、模块。
     */
    private static void putCommonFields(StatisticsAdBean bean, JSONObject json) {
        // Base ad fields plus strategy id and name, crowd id and module id and name. Because it
        // calls putAdFields first, callers of this method never need to call both.
        try {
            putAdFields(bean, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 一次请求的唯一标识（竞价请求 ID）。
     */
    public static String getSystemInfo() {
        // Returns a fresh random UUID string on every call, so no two calls share a value.
        return java.util.UUID.randomUUID().toString();
    }

    /**
     * 下载类广告安装完成后上报。
     */
    public static void report(StatisticsAdBean bean) {
        // Sends common fields plus the install flag through sendToController, with no third-party
        // forwarding.
        JSONObject json = new JSONObject();
        try {
            putCommonFields(bean, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
    }

    /**
     * 广告位请求开始。
     */
    public static void reportStart(AdStatistics statistics) {
        // Start event for an AdStatistics record. It shares reportStatistics with the request and
        // update events, and only the event name differs.
        reportStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), statistics);
    }

    /**
     * 广告位发出请求。
     */
    public static void reportRequest(AdStatistics statistics) {
        // Request event, serialized the same way as reportStart.
        reportStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), statistics);
    }

    /**
     * 广告位请求结束后的状态更新。
     */
    public static void reportUpdate(AdStatistics statistics) {
        // Update event, serialized the same way as reportStart.
        reportStatistics(StringDecoder.decode(new byte[]{}, new byte[]{}), statistics);
    }

    private static void reportStatistics(String event, AdStatistics statistics) {
        try {
            // The record is serialized with fastjson's default settings, then parsed into org.json
            // for sendToController. A parse failure prints the trace and sends nothing.
            getInstance().sendToController(event, new JSONObject(JSON.toJSONString(statistics)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
