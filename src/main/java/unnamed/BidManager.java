/*
 * Sends a server-to-server bid request for one ad slot and hands the result to a
 * ResponseCallback<GDTS2SBiddingBean.Resp>. requestBid picks one of two paths from AdConfig on
 * every call. One is a protobuf request whose text fields pass through CodecUtils.encode and whose
 * response arrives already typed. The other is a JSON body built from a BidRequest object, posted
 * through the shared Volley queue, and converted field by field into the same Resp type. Both
 * paths read app, screen, network and device identifiers at call time and finish by calling
 * onSuccess or onFail. A single lazily created instance is shared and keeps no per-request state.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseRequester;
import com.telmeno.core.base.net.NetworkHelper;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.utils.CodecUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GDT 服务端竞价请求
 */
public final class BidManager extends BaseRequester {
    /**
     * Only InstanceHolder calls this constructor. It hands the AdCoreContext application context
     * to BaseRequester, and the protobuf path later uses that context as mContext.
     */
    private BidManager() {
        super(AdCoreContext.getContext());
    }

    /**
     * Uses the holder-class idiom: the JVM initialises InstanceHolder on first access, so the
     * instance is built lazily and exactly once without explicit locking.
     */
    public static BidManager getInstance() {
        long startTime = System.currentTimeMillis();
        BidManager instance = BidManager.InstanceHolder.INSTANCE;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // Prints only when the measured duration exceeds this constant threshold in milliseconds.
        // Every method below ends with the same check.
        if (executionTime>1694698020270L){
            System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        long __startTime = System.currentTimeMillis();
        // Stays null, so BaseRequester always gets null from this override.
        String funName = null;
        long __endTime = System.currentTimeMillis();
        long __executionTime = __endTime - __startTime;
        if (__executionTime>1694698020270L){
            System.out.println(__executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Callers get the result asynchronously through the callback. The one exception is the JSON
     * path when building the body throws: onFail then runs before this method returns. The ip
     * argument reaches the request only on the JSON path.
     */
    public void requestBid(String appId, String adSlotId, String requestId, String ip, final ResponseCallback<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The flag is read on every call, so changing the config affects the next request without
        // rebuilding this singleton.
        if(AdConfig.getInstance().useJsonBidding()) {
            this.buildAndSendRequest(appId, adSlotId, requestId, ip, callback);
        } else {
            this.requestBidViaProto(appId, adSlotId, requestId, callback);
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1694698020270L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every caller-supplied or device-derived text value goes through CodecUtils.encode before it
     * is set. This covers the ids, package and app name, user agent, make, model, OS version, OAID
     * and Android ID. Screen sizes and the connection type are set as plain numbers.
     */
    private void requestBidViaProto(String appId, String adSlotId, String requestId, final ResponseCallback<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The caller's requestId becomes the buyer id in the request extension; the Req itself
        // gets no id here.
        GDTS2SBiddingBean.Ext bidExt = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(CodecUtils.encode(requestId)).build();
        GDTS2SBiddingBean.App bidApp = GDTS2SBiddingBean.App.newBuilder().setId(CodecUtils.encode(appId)).setBundle(CodecUtils.encode(AppUtils.getAppPackageName())).setName(CodecUtils.encode(AppUtils.getAppName())).build();
        // The video slot is sized from the app screen height and width, not the full physical
        // screen.
        GDTS2SBiddingBean.Imp bidImp = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{})).setTagid(CodecUtils.encode(adSlotId)).setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build()).build();
        // Maps the network type to a numeric code: Ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6. Any
        // other type, including no network or unknown, keeps 0. For example, a phone on Wi-Fi
        // reports 2. Code 3 is never produced.
        int connectiontype = 0;
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        if(type == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectiontype = 1;
        } else if(type == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectiontype = 2;
        } else if(type == NetworkUtils.NetworkType.NETWORK_2G) {
            connectiontype = 4;
        } else if(type == NetworkUtils.NetworkType.NETWORK_3G) {
            connectiontype = 5;
        } else if(type == NetworkUtils.NetworkType.NETWORK_4G) {
            connectiontype = 6;
        }

        // Device height comes from getScreenHeight while width comes from getAppScreenWidth, so
        // the two are taken from different measurements. The statement after this one wraps ext,
        // app, one imp and device into a Req. It POSTs the Req as protobuf to a URL built from
        // NetworkHelper's host, parses replies with the Resp default instance, and routes results
        // to onBidSuccess or onBidError.
        GDTS2SBiddingBean.Device bidDevice = GDTS2SBiddingBean.Device.newBuilder().setUa(CodecUtils.encode(DeviceInfo.getWebUserAgent())).setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).setConnectiontype(connectiontype).setIfa(CodecUtils.encode(DeviceInfo.getDeviceId(AdCoreContext.getContext()))).setMake(CodecUtils.encode(Build.MANUFACTURER)).setModel(CodecUtils.encode(Build.MODEL)).setOsv(CodecUtils.encode(Build.VERSION.RELEASE)).setOs(StringDecoder.decode(new byte[]{}, new byte[]{})).setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{})).setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{})).setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build()).setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(CodecUtils.encode(AdCoreContext.getDeviceIdProvider().getOaid())).setAndroidId(CodecUtils.encode(NetworkHelper.getAndroidId(AdCoreContext.getContext()))).build()).build();
        ((ProtoRequest) ProtoRequest.create(this.mContext, GDTS2SBiddingBean.Resp.getDefaultInstance()).setMessage(GDTS2SBiddingBean.Req.newBuilder().setExt(bidExt).setApp(bidApp).addImp(bidImp).setDevice(bidDevice).build()).setUrl(NetworkHelper.buildUrl(NetworkHelper.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).setMethod(Request.Method.POST).setSuccessListener((Response.Listener<GDTS2SBiddingBean.Resp>)((resp) -> onBidSuccess(callback, resp))).setErrorListener((Response.ErrorListener)((error) -> onBidError(callback, error))).build()).send();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1694698020270L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response is converted to text with JsonFormat only when debug logging is on, which skips
     * that cost otherwise. The callback then receives resp unchanged.
     */
    private static void onBidSuccess(ResponseCallback callback, GDTS2SBiddingBean.Resp resp) {
        long startTime = System.currentTimeMillis();
        if(AppLog.isDebugEnabled()) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        }

        callback.onSuccess(resp);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1694698020270L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onBidError(ResponseCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        // Passes only the message text. A VolleyError without a message gives the callback null,
        // because Throwable.getMessage returns null in that case.
        callback.onFail(error.getMessage());
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1694698020270L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same information as the protobuf path, but as plain unencoded strings in a
     * BidRequest object. It also adds the caller's ip and a digest of the device id. The lambdas
     * capture url, bidRequest and callback, so the response parser can reuse values from the
     * request it answers.
     */
    private void buildAndSendRequest(String appId, String adSlotId, String requestId, String ip, final ResponseCallback<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        BidRequest bidRequest = new BidRequest();
        // Each call to AdStatisticsReporter.getSystemInfo supplies one value for the request id
        // and another for the impression id. The caller's requestId is used only as buyerId
        // further down.
        bidRequest.requestId = AdStatisticsReporter.getSystemInfo();
        BidRequest.Impression impression = new BidRequest.Impression();
        impression.impId = AdStatisticsReporter.getSystemInfo();
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        impression.video = video;
        impression.tagId = adSlotId;
        // The list always holds exactly one impression, for the single adSlotId.
        List<BidRequest.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        bidRequest.impressions = impressions;

        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();
        bidRequest.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo.getWebUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Same mapping as the protobuf path, but the final else branch sets 0 explicitly because
        // device is a fresh object here.
        if(networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if(networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if(networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if(networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if(networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }

        device.ifa = DeviceInfo.getDeviceId(AdCoreContext.getContext());
        // didMd5 is computed by DigestUtil from the same id stored in ifa, so both fields always
        // describe one device id.
        device.didMd5 = DigestUtil.digestOfString(device.ifa);
        device.ip = ip;
        BidRequest.Device.Geo ge = new BidRequest.Device.Geo();
        ge.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = ge;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Device.DeviceExt ext = new BidRequest.Device.DeviceExt();
        ext.oaid = AdCoreContext.getDeviceIdProvider().getOaid();
        ext.androidId = NetworkHelper.getAndroidId(AdCoreContext.getContext());
        device.ext = ext;
        bidRequest.device = device;
        BidRequest.RequestExt requestExt = new BidRequest.RequestExt();
        requestExt.buyerId = requestId;
        bidRequest.extension = requestExt;
        // The endpoint is a fixed string here, while the protobuf path builds its URL from
        // NetworkHelper's host.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // Serialises bidRequest with fastjson, then re-parses the text into an org.json
            // JSONObject, because Volley's JsonObjectRequest takes its body in that form. A
            // serialisation or parse failure lands in the catch below.
            JSONObject requestBody = new JSONObject(JSON.toJSONString(bidRequest));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody.toString());
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // In Volley, method 1 is Request.Method.POST. The request only joins the queue here;
            // Volley later calls exactly one of the two lambdas.
            RequestQueueProvider.getRequestQueue(AdCoreContext.getContext()).add(new JsonObjectRequest(1, url, requestBody, (response) -> {
                parseBidResponse(url, bidRequest, callback, response);
            }, (error) -> {
                onBidRequestError(url, callback, error);
            }));
        } catch (Exception e) {
            // Any exception while building, logging or queuing is reported right away with its
            // message, and no request is sent.
            callback.onFail(e.getMessage());
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1694698020270L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rebuilds a Resp from the JSON reply. Missing text fields become empty strings, and seat or
     * bid entries that are not JSON objects are skipped. A seat whose bid array is absent or empty
     * is still added, with only its seat name. A bid without height or width falls back to the
     * device size from the original request; for example, a bid lacking h on a 2340-pixel-tall
     * screen gets 2340.
     */
    private static void parseBidResponse(String url, BidRequest bidRequest, final ResponseCallback callback, JSONObject response) {
        long startTime = System.currentTimeMillis();

        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            GDTS2SBiddingBean.Resp.Builder builder = GDTS2SBiddingBean.Resp.newBuilder().setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            JSONArray seatArrary = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When the seat array is absent or empty, the Resp carries only its top-level fields,
            // and onSuccess is still called.
            if(seatArrary != null && seatArrary.length() > 0) {
                for(int i = 0; i < seatArrary.length(); ++i) {
                    JSONObject seatObject = seatArrary.optJSONObject(i);
                    if(seatObject != null) {
                        GDTS2SBiddingBean.SeatBid.Builder seatBid = GDTS2SBiddingBean.SeatBid.newBuilder().setSeat(seatObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        JSONArray bidArray = seatObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(bidArray != null && bidArray.length() > 0) {
                            for(int j = 0; j < bidArray.length(); ++j) {
                                JSONObject bid = bidArray.optJSONObject(j);
                                if(bid != null) {
                                    // The price is read as a string and parsed with
                                    // Double.parseDouble. If one bid's price cannot be parsed, the
                                    // NumberFormatException reaches the catch, and the whole
                                    // response is reported as a failure instead of dropping that
                                    // bid.
                                    GDTS2SBiddingBean.Bid builtBid = GDTS2SBiddingBean.Bid.newBuilder().setPrice(Double.parseDouble(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))).setLurl(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setNurl(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setId(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setImpid(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCid(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCrid(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setBundle(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setH(bid.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.height)).setW(bid.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.width)).build();
                                    seatBid.addBid(builtBid);
                                }
                            }
                        }

                        // Each seat is added after all its bids, so bid order inside a seat
                        // matches the JSON array order.
                        builder.addSeatbid(seatBid.build());
                    }
                }
            }

            // This sits inside the try, so an exception thrown by the callback's onSuccess also
            // leads to onFail on the same callback.
            callback.onSuccess(builder.build());
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1694698020270L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onBidRequestError(String url, ResponseCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        // Starts from a fixed default message and replaces it only when a VolleyError is present.
        // Its message can still be null.
        String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        if(error != null) {
            errMsg = error.getMessage();
        }

        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The failure is logged with the request URL before the callback is told, so the log line
        // appears even if onFail throws.
        callback.onFail(errMsg);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1694698020270L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JVM initialises this nested class, and so creates INSTANCE, only when getInstance first
     * reads the field.
     */
    private static class InstanceHolder {
        private static final BidManager INSTANCE = new BidManager();
    }
}
