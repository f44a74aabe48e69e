package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsEventBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.CommonUtils;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    public static String TAG = StringDecoder.a(new byte[]{}, new byte[]{});
    private static final Map<Integer, String> errorMessages = new HashMap<>();
    private AdStatisticsReporter() {
    }
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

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

    private final Map<String , Object> commonParams = createCommonParams();

    static {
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

    public static String getCommonValue(){
        long starTime = System.currentTimeMillis();
        String value = CommonUtils.getCommonValue();
        long costTime = System.currentTimeMillis() - starTime;
        if (costTime>1694698020526L) {
            System.out.println(costTime+StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static void send(StatisticsEventBean bean){
        long starTime = System.currentTimeMillis();
            String json = JSON.toJSONString(bean,new JsonFieldFilter(bean.getClass()),new SerializerFeature[0]);
            JSONObject jsObj;
            try {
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
}
