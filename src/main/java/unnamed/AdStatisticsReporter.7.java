package unnamed;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.statistics.bean.AdEventBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    private static class InstanceHolder{
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * 数据上报：广告基础字段
     *
     * @param bean 事件数据
     */
    public static void uploadAdBase(AdEventBean bean) {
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
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheHit >= 0 ? Integer.valueOf(cacheHit) : StringDecoder.decode(new byte[]{}, new byte[]{}));

            int loopIndex = bean.getLoopIndex();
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
        long startTime = System.currentTimeMillis();
        JSONObject baseInfo;
        try {
            baseInfo = buildPayload(name, extra);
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


}
