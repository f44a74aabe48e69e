package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.sensorsdata.SensorsJsonUtils;

import java.sql.Timestamp;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//广告统计
public class AdStatisticsReporter {

    public static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    //公共参数
    private final Map<String, Object> commonParams = createCommonParams();

    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    private static void putEventData(StatisticsAdBean adBean, JSONObject params) {
        long l = System.currentTimeMillis();
        fillCommonFields(adBean, params);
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
            long stratifyBestWaiting = adBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }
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
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillType());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillAdpos());
            }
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


    public static void applyLimits(StatisticsAdBean adBean, PositionConfigBean positionConfigBean) {
        long l = System.currentTimeMillis();
        if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            //  策略限制过滤
            AppLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigBean.getLimitStg());
            adBean.setLimitStg(positionConfigBean.getLimitStg());
            adBean.setLimitType(7);
        } else {
            adBean.setLimitType(0);
        }
        if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
            if (AdCoreContext.isDebug()) {
                AppLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitAdId()));
            }
            adBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if (AdCoreContext.isDebug()) {
                AppLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitPlatform()));
            }
            adBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1694698020526L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void report(String key, JSONObject body) {
        long l1 = System.currentTimeMillis();
        getInstance().sendToController(key, body);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1694698020526L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private JSONObject buildPayload(String key, JSONObject param) throws JSONException {
        long l1 = System.currentTimeMillis();
        JSONObject common = new JSONObject(commonParams);
        String networkTypeName = NetworkTypeName.getNetworkTypeName(AdCoreContext.getContext());
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName);

        WxUserLoginResult userInfo = ServiceLocator.getService(IUserService.class).getWxUserInfo();
        String currentCity = userInfo != null ? userInfo.getCurrentCity() : null;
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());


        SensorsJsonUtils.merge(param, common);

        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName);
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        if (AdCoreContext.isDebug()) {
            JSONObject dbg = new JSONObject();
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                dbg.put(key, param);
            } else {
                dbg.put(key, common);
            }
            AppLog.d(TAG, JsonUtils.formatJson(dbg.toString()));
        }
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1694698020526L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return common;
    }

}
