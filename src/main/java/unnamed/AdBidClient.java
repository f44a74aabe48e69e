/*
 * Builds a bid request that describes one ad slot, the host app and the device, sends it as a JSON
 * POST, and hands the parsed reply or the error text to the caller's callback. Callers reach one
 * shared instance through getInstance. requestBid fills a BidRequest2 from its arguments, the
 * utility helpers, Build constants and AdCoreContext. It converts the request with fastjson into
 * an org.json object and gives it to NetRequest. The request's success listener routes to
 * onSuccess, which maps the reply onto BidResponse2, and its error listener routes to onError.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseRequester;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetworkHelper;
import com.telmeno.core.base.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of BaseRequester built on the application from AdCoreContext; requestBid builds its
 * requests on the inherited mContext.
 */
public final class AdBidClient extends BaseRequester {

    /**
     * Private so the only instance is the one SingletonHolder creates; the constructor reads
     * AdCoreContext's application at that moment, so the application must already be available on
     * the first getInstance call.
     */
    private AdBidClient() {
        super(AdCoreContext.getApplication());
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates INSTANCE, only on first access,
     * and class initialization runs once even with concurrent callers, so no locking is needed.
     */
    private static class SingletonHolder {
        private static final AdBidClient INSTANCE = new AdBidClient();

        static AdBidClient instance() {
            long startTime = System.currentTimeMillis(); // 记录开始时间
            AdBidClient instance = INSTANCE;
            long elapsedTime = System.currentTimeMillis() - startTime; // 计算执行时间
            if (elapsedTime > 1694698020791L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Returns the same instance on every call; the first call triggers its creation.
     */
    public static AdBidClient getInstance() {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        AdBidClient instance = SingletonHolder.instance();
        long elapsedTime = System.currentTimeMillis() - startTime; // 计算执行时间
        if (elapsedTime > 1694698020792L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Supplies null to the BaseRequester hook.
     */
    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        long elapsedTime = System.currentTimeMillis() - startTime; // 计算执行时间
        if (elapsedTime > 1694698020792L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Sends one bid request for slotId under appKey and sdkToken and returns once the request is
     * handed to NetRequest; the outcome arrives later through callback. Fields this method never
     * sets, such as requestId, testMode and auctionType, keep their Java defaults: null for
     * strings, 0 for ints.
     */
    public final void requestBid(String appKey, String slotId, String sdkToken, ResponseCallback<BidResponse2> callback) {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        BidRequest2 request = new BidRequest2();
        BidRequest2.Impression impression = new BidRequest2.Impression();
        impression.placementId = slotId;
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.displayManager = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.displayManagerVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The request always carries exactly one impression, for the given slot.
        List<BidRequest2.Impression> impressions = new ArrayList<>();
        impressions.add(impression);

        request.impressions = impressions;
        BidRequest2.App app = new BidRequest2.App();
        app.appId = appKey;
        app.appVersion = AppUtils.getAppVersionName();
        app.bundleId = AppUtils.getAppPackageName();
        app.orientation = 1;
        app.appName = AppUtils.getAppName();
        request.app = app;
        BidRequest2.Device device = new BidRequest2.Device();
        device.userAgent = DeviceInfo.getWebUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.manufacturer = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.operatingSystem = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.appScreenHeight = ScreenUtils.getScreenHeight();
        device.appScreenWidth = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        // mccMnc is set only when the SIM operator matches one of the three compared values;
        // otherwise it stays null.
        String mnc = PhoneUtils.getSimOperatorByMnc();
        // 按运营商名称填写 mccmnc
        if (mnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (mnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (mnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Connection type mapping: ethernet 101, Wi-Fi 100, 2G 2, 3G 3, 4G 4, and any other
        // NetworkType value 0. For example, a phone on Wi-Fi sends 100.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }
        // Each raw identifier is paired with the DigestUtil value of the same string, so each
        // digest is taken after its raw field is filled.
        device.imei = DeviceInfo.getImei(AdCoreContext.getApplication());
        device.imeiMd5 = DigestUtil.digestOfString(device.imei);

        device.oaid = AdCoreContext.getParams().getOaid();
        device.oaidMd5 = DigestUtil.digestOfString(device.oaid);
        device.dpid = DeviceInfo.getDeviceId(AdCoreContext.getApplication());
        device.dpidMd5 = DigestUtil.digestOfString(device.dpid);

        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        request.device = device;
        request.sdkToken = sdkToken;
        // The endpoint is the NetworkHelper base URL joined with two StringDecoder values.
        String url = NetworkHelper.buildUrl(NetworkHelper.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // fastjson serializes first so that the JSONField names (id, imp, app, device,
            // sdktoken and so on) become the keys. The result is then reparsed into the org.json
            // JSONObject that NetRequest.json receives.
            JSONObject object = new JSONObject(JSON.toJSONString(request));
            NetRequest.builder(mContext)
                    .url(url)
                    .json(object)
                    .method(Request.Method.POST)
                    .success((Response.Listener<JSONObject>) response -> onSuccess(callback, response))
                    .fail((Response.ErrorListener) error -> onError(callback, error))
                    .build()
                    .request();
        } catch (JSONException e) {
        }
        long elapsedTime = System.currentTimeMillis() - startTime; // 计算执行时间
        if (elapsedTime > 1694698020792L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns the org.json reply back into a string and lets fastjson map it onto BidResponse2
     * through its JSONField names; keys absent from the reply leave their fields null.
     */
    private static void onSuccess(ResponseCallback callback, JSONObject response) {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        BidResponse2 bidResponse2 = JSON.parseObject(response.toString(), BidResponse2.class);
        callback.onSuccess(bidResponse2);
        long elapsedTime = System.currentTimeMillis() - startTime; // 计算执行时间
        if (elapsedTime > 1694698020792L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes only the VolleyError message to onFail, and that message can be null when the error
     * carries none.
     */
    private static void onError(ResponseCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis(); // 记录开始时间
        callback.onFail(error.getMessage());
        long elapsedTime = System.currentTimeMillis() - startTime; // 计算执行时间
        if (elapsedTime > 1694698020792L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
