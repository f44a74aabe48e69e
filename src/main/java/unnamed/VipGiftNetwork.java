/*
 * Builds signed requests and queues them on the requestQueue inherited from BaseNetModel,
 * returning a RequestHandle for each, through one shared instance. Each post method signs a
 * decoded URL with getSign and the algorithm from AppContext via NetUtils.buildUrl. Most then
 * build a JSON body of common or base parameters plus extra fields and encode it with the same
 * algorithm. Each request is marked for encryption before it is queued. Results reach the caller
 * only through the Volley listener and error listener passed in.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.BaseNetModel;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CompressUtils;
import com.syvetor.basis.utils.PrivateCodeUtil;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class VipGiftNetwork extends BaseNetModel {
    /**
     * Marked volatile so that the double-checked lock in getInstance gives other threads a fully
     * built object.
     */
    private static volatile VipGiftNetwork instance;

    /**
     * Kept private so that getInstance is the only way to create the model, which is bound to the
     * ApkInstaller context.
     */
    private VipGiftNetwork() {
        super(ApkInstaller.getContext());
    }

    public static VipGiftNetwork getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (VipGiftNetwork.class) {
                if (instance == null) {
                    instance = new VipGiftNetwork();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Sends no body. The URL is a decoded prefix, then the context's path prefix, then a decoded
     * suffix, which is then signed. Checked exceptions from building the URL reach the caller.
     */
    public RequestHandle postSignedRequest(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        urlBuilder.append(NetUtils.getPathPrefix(ApkInstaller.getContext()));
        urlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String url = NetUtils.buildUrl(urlBuilder.toString(), this.getSign(), AppContext.getSignAlgorithm());
        NetRequest request = new NetRequest(url, null, listener, errorListener);
        request.setNeedEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle postWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getSign(), AppContext.getSignAlgorithm());
        JSONObject jsonObject = NetUtils.getCommonParams(context);
        // An exception while gathering fields is printed and swallowed, so the request is still
        // sent. The body keeps the fields put before the failure and lacks every field after it.
        try {
            String privateCode = PrivateCodeUtil.getPrivateCode(context);
            // TextUtils.isEmpty is true for both null and "", so in either case no private-code
            // field is added.
            if (!TextUtils.isEmpty(privateCode)) {
                byte[] bytes = privateCode.getBytes();
                bytes = CompressUtils.compress(bytes, 3);
                // The compressed bytes are Base64-encoded with NO_WRAP so the value stays on a
                // single line inside the JSON string.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(bytes, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            String hZip = ComponentProvider.ComponentHub.getInstance().getUserService().getToken();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hZip);

            String hVip = UserInfoManager.getInstance().getVipStatus();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hVip);

            // result is not used
            ComponentProvider.ComponentHub.getInstance().getAppService().syncState();
            String hHz = UserInfoManager.getInstance().getRegisterChannel();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hHz);

            String kLuo = UserInfoManager.getInstance().getLoginStatus();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), kLuo);
            String ppKdj = UserInfoManager.getInstance().getActiveDays();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ppKdj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject params = jsonObject;
        // The body is encoded with the same sign algorithm that signed the URL.
        String paramsStr = NetUtils.encodeParams(params, AppContext.getSignAlgorithm());
        NetRequest request = new NetRequest(url, paramsStr, listener, errorListener);
        request.setNeedEncrypt(true);
        requestQueue.add(request);
        RequestHandle handle = RequestHandle.of(request);
        return handle;
    }

    /**
     * Like postWithDeviceInfo, but the body is only the base parameters (flag false), with no user
     * or device fields and no swallowed exceptions.
     */
    public RequestHandle postWithBaseParams(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getSign(), AppContext.getSignAlgorithm());
        JSONObject params = NetUtils.getBaseParams(context, false);
        String paramsStr = NetUtils.encodeParams(params, AppContext.getSignAlgorithm());
        NetRequest request = new NetRequest(url, paramsStr, listener, errorListener);
        request.setNeedEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }


    public RequestHandle postWithStringParam(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String hur = StringDecoder.decode(new byte[]{}, new byte[]{});
        String vr = NetUtils.buildUrl(hur, getSign(), AppContext.getSignAlgorithm());
        JSONObject jo = NetUtils.getCommonParams(context);
        String eseg = StringDecoder.decode(new byte[]{}, new byte[]{});
        // With org.json, putting a null value removes the key rather than storing null. A null
        // argument therefore sends the common parameters alone.
        jo.put(eseg, value);
        NetRequest mr = new NetRequest(vr, NetUtils.encodeParams(jo, AppContext.getSignAlgorithm()),
                listener, errorListener);
        mr.setNeedEncrypt(true);
        requestQueue.add(mr);
        return RequestHandle.of(mr);
    }

    /**
     * Reads the device info before building the URL. The body is the base parameters plus the
     * device info and the caller's int, stored as a JSON number.
     */
    public RequestHandle postWithIntParam(int value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String deviceInfo = ApkInstaller.getDeviceInfo();
        String hur = StringDecoder.decode(new byte[]{}, new byte[]{});
        String vr = NetUtils.buildUrl(hur, getSign(), AppContext.getSignAlgorithm());
        JSONObject jo = NetUtils.getBaseParams(context, false);
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo);
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        NetRequest mr = new NetRequest(vr, NetUtils.encodeParams(jo, AppContext.getSignAlgorithm()),
                listener, errorListener);
        mr.setNeedEncrypt(true);
        requestQueue.add(mr);
        return RequestHandle.of(mr);
    }
}
