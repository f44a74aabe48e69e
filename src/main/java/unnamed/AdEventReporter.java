/*
 * Builds one JSON event for each ad action and hands it to the third-party statistics uploader.
 * Each public report method fixes an event type code from 0 to 5 and, for the scene variants,
 * passes the SceneAdRequest. Every path meets in buildAndSendEvent, which fills fixed fields,
 * copies caller data, nests a user-info object holding the city, and adds show and click counts
 * from the SDK config. uploadEvent then maps the type code to an upload suffix, lifts the nested
 * user info to the top level and uploads. A single lazily created instance holds the application
 * context and a network requester used by sendRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报事件给网络
 */
public class AdEventReporter {

    /**
     * Network helper created once with the application context; within this class only sendRequest
     * uses it.
     */
    private  AdNetworkRequest requester;
    private Context context;
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private volatile static AdEventReporter instance;

    private  AdEventReporter(Context context) {
        // Keeping the application context instead of the caller's avoids holding an Activity for
        // the life of the singleton.
        this.context = context.getApplicationContext();
        this.requester = new AdNetworkRequest(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used; later calls get the existing instance and their
     * context is ignored.
     */
    public static AdEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new AdEventReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Event type 0: the request's own ad id fills the numeric id field, and the adId argument goes
     * into the ad type slot.
     */
    public  void reportSceneAd(SceneAdRequest request, String adId, String event, int price, Map<String, Object> maps) {
        sendEvent(request.getAdId(), adId, event, price, 0, request, maps);
    }
    /**
     * Same as reportSceneAd, but extraData entries are merged into the nested user-info object.
     */
    public  void reportSceneAdWithExtras(SceneAdRequest request, String adId, String event, int price, Map<String, Object> dataMap, Map<String, Object> extraData) {
        buildAndSendEvent(request.getAdId(), adId, event, price, 0, request, dataMap, extraData);
    }

    /**
     * Event type 1, otherwise built the same way as reportSceneAd.
     */
    public void reportSceneAdEvent(SceneAdRequest request, String adId, String event, int price, Map<String, Object> maps) {
        sendEvent(request.getAdId(), adId, event, price, 1, request, maps);
    }

    /**
     * Event type 1 with extra user-info entries.
     */
    public void reportSceneAdEventWithExtras(SceneAdRequest request, String adId, String event, int price, Map<String, Object> dataMap, Map<String, Object> extraData) {
        buildAndSendEvent(request.getAdId(), adId, event, price, 1, request, dataMap, extraData);
    }

    /**
     * Event type 2 with no scene request; the JSON is fully built, then dropped in uploadEvent.
     */
    public void reportAdEvent(String adId, String adType, String event, int price, Map<String, Object> maps) {
        sendEvent(adId, adType, event, price, 2, null, maps);
    }

    /**
     * Event type 3; with no request, the scene source and entrance fields are left out.
     */
    public void reportAdEventVariant(String adId, String adType, String event, int price, Map<String, Object> maps) {
        sendEvent(adId, adType, event, price, 3, null, maps);
    }

    /**
     * Event type 4, built like reportAdEventVariant.
     */
    public void reportAdEventOther(String adId, String adType, String event, int price, Map<String, Object> maps) {
        sendEvent(adId, adType, event, price, 4, null, maps);
    }

    /**
     * 使用默认adtype
     */
    public void reportAdEventDefault(String adId,  String event, int price, Map<String, Object> maps) {
        // Event type 5; the ad type is a fixed constant, not a caller value.
        sendEvent(adId,  StringDecoder.decode(new byte[]{}, new byte[]{}), event, price, 5, null, maps);
    }

    /**
     * Path without extra data; buildAndSendEvent then creates an empty map just to carry the city.
     */
    private  void sendEvent(String adId, String adType,
                                         String event, int price, int evenType,
                                         SceneAdRequest request, Map<String, Object> dataMap) {
        buildAndSendEvent(adId, adType, event, price, evenType, request, dataMap, null);
    }

    private  void buildAndSendEvent(String adId, String adType,
                                                 String event, int price, int evenType,
                                                 SceneAdRequest request, Map<String, Object> dataMap, Map<String, Object> extraData) {
        JSONObject eventJson = new JSONObject();
        try {
            int id;
            try {
                // parseInt throws for null or non-numeric text, which falls back to -1: "42" gives
                // 42, "abc" or null gives -1.
                id = Integer.parseInt(adId);

            } catch (Exception ignored) {
                id = -1;
            }
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), evenType);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // A price of zero or less is sent as an empty string, e.g. 0 gives "" and 150 gives
            // "150".
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), price > 0 ? String.valueOf(price) : "");
            // The value chosen depends on whether adType equals a fixed constant; TextUtils.equals
            // also treats two nulls as equal.
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TextUtils.equals(adType, StringDecoder.decode(new byte[]{}, new byte[]{}))
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}));

            //设置request类
            if (request != null) {
                // Added only when a request is passed, which among the public methods means event
                // types 0 and 1.
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getSceneSource());
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getSceneEntrance());
            }

            // Caller entries are put after the fixed fields, so a key matching a fixed key
            // overwrites it.
            if (dataMap != null) {
                for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
                    eventJson.put(entry.getKey(), entry.getValue());
                }

            }
            // When the caller passes extraData, the city entry below is added to that same map,
            // changing the caller's object.
            if (extraData == null) {
                extraData = new HashMap<>();
            }
            //设置城市
            IUserService userService = ServiceLocator.get(IUserService.class);
            // Stays null when the user service returns no login result.
            String city = null;
            WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            if (wxUserInfo != null) {
                city = wxUserInfo.getCurrentCity();
            }
            extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);

            JSONObject userInfoObject = new JSONObject(extraData);

            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfoObject);


            //设置页面广告数目
            ISdkConfigService configService = ServiceLocator.get(ISdkConfigService.class);
            // The show and click counts are added only when positive, so zero leaves the field out
            // instead of sending 0.
            int adShowTimes = configService.getAdShowTimes(context);
            if (adShowTimes > 0) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adShowTimes);
            }

            //增加点击次数
            int adClickTimes = configService.getAdClickTimes(context);
            if (adClickTimes > 0) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adClickTimes);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a JSONException, so an event can be uploaded holding only the fields put
        // before the failure.
        uploadEvent(eventJson, evenType);
    }

    private  void uploadEvent(JSONObject eventJson, int type) {
        String suffix = "";
        // 类型 2 及其他未列出的类型不上报
        switch (type) {
            // Each listed type picks its own upload endpoint suffix.
            case 0:
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        // An empty suffix means the event is never uploaded.
        if (TextUtils.isEmpty(suffix)) {
            return;
        }
        //展开嵌套的参数
        JSONObject usrInfo = eventJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Nested user-info keys such as the city are copied to the top level, overwriting any
        // top-level field with the same name.
        if (usrInfo != null) {
            // Removed first so that the nested object is not sent alongside its flattened copy.
            eventJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = usrInfo.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    eventJson.put(key, usrInfo.opt(key));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        // The suffix selects where the statistics layer sends the flattened event.
        ThirdPartyStatistics.getInstance().execUpload(context, suffix, eventJson);
    }

    private static void logVolleyError(VolleyError volleyError) {
        // Logs the Volley error message behind a fixed prefix.
        AppLog.logErrorMessage(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
    }

    private static void logResponse(JSONObject response) {
        // Logs a fixed line; the response body itself is not logged.
        AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * The outcome is only logged, through logResponse and logVolleyError.
     */
    public  void sendRequest(int type, String confId, String nameId, String eventName, String remark) {
        requester.postWithType( type,confId, nameId, eventName, remark, AdEventReporter::logResponse, AdEventReporter::logVolleyError);
    }

}
