/*
 * Builds encrypted network requests for ordering, Alipay login, user info, order status and
 * several host-based calls, all sharing one pattern. Each method starts from the inherited
 * baseParams, adds its own fields, turns the JSON into a body with NetUtils.buildRequestBody,
 * flags the request for encryption, adds it to the inherited requestQueue and returns a
 * RequestHandle. The first five request methods build their URL from getApiPath through
 * NetUtils.getUrl, while the last three combine the current host from NetUtils.getHost with
 * getPath. Callers reach the single instance through getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentProvider.ComponentHub;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.net.BaseNetModel;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.vipgift.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class VipGiftApi extends BaseNetModel {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static VipGiftApi instance;

    /**
     * Protected, so only getInstance, subclasses or the same package create instances; the
     * application object is handed to BaseNetModel.
     */
    protected VipGiftApi() {
        super(ApkInstaller.getApplication());
    }

    /**
     * Synchronized on the class so that two threads calling at once cannot each create a separate
     * instance.
     */
    public synchronized static VipGiftApi getInstance() {
        if (instance == null) {
            instance = new VipGiftApi();
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Not an override; it supplies the path segment for the five methods that build URLs with
     * NetUtils.getUrl.
     */
    protected String getApiPath() {
        return StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Sends seven fields of the session; any failure while building the parameters is thrown
     * before the request is queued, so nothing reaches the network in that case.
     */
    public RequestHandle requestOrder(LoginSession session, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrl(StringCipher.decrypt(new byte[]{}, new byte[]{}), getApiPath(), AppContext.getContext());

        // Copies the shared base parameters first, so every request carries them along with the
        // call-specific fields.
        JSONObject param = NetUtils.createParamJson(baseParams);
        param.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), session.sessionId);
        param.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), session.token);
        param.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), session.platform);
        param.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), session.orderId);
        param.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), session.payType);
        param.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), session.productId);
        param.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), session.channel);

        NetRequest request = new NetRequest(url, NetUtils.buildRequestBody(param, AppContext.getContext()),
                listener, errorListener);
        // Encryption is switched on before the request is queued, so it is set before the queue
        // can dispatch it.
        request.setEncrypt(true);
        requestQueue.add(request);
        // The handle wraps the queued request and is returned to the caller, which gets no other
        // reference to it.
        return RequestHandle.from(request);
    }

    /**
     * Sends only the shared base parameters, with no call-specific fields.
     */
    public RequestHandle requestBasic(Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrl(StringCipher.decrypt(new byte[]{}, new byte[]{}), getApiPath(), AppContext.getContext());

        JSONObject param = NetUtils.createParamJson(baseParams);
        NetRequest request = new NetRequest(url, NetUtils.buildRequestBody(param, AppContext.getContext()),
                listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * Sends the two Alipay identifiers taken from the auth bean.
     */
    public RequestHandle requestAlipayLogin(AlipayAuthBean alipayAuth,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrl(StringCipher.decrypt(new byte[]{}, new byte[]{}), getApiPath(), AppContext.getContext());

        JSONObject param = NetUtils.createParamJson(baseParams);
        param.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), alipayAuth.aliOpenId);
        param.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), alipayAuth.aliUserId);
        NetRequest request = new NetRequest(url, NetUtils.buildRequestBody(param, AppContext.getContext()),
                listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    public RequestHandle requestUserInfo(Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrl(StringCipher.decrypt(new byte[]{}, new byte[]{}), getApiPath(), AppContext.getContext());

        JSONObject param = NetUtils.createParamJson(baseParams);
        NetRequest request = new NetRequest(url, NetUtils.buildRequestBody(param, AppContext.getContext()),
                listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * Only the order id is taken from the session; its other fields are not sent.
     */
    public RequestHandle requestOrderStatus(LoginSession session,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrl(StringCipher.decrypt(new byte[]{}, new byte[]{}), getApiPath(), AppContext.getContext());

        JSONObject param = NetUtils.createParamJson(baseParams);
        param.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), session.orderId);
        NetRequest request = new NetRequest(url, NetUtils.buildRequestBody(param, AppContext.getContext()),
                listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * The host is read once into baseUrl and used both for the URL and in the success callback, so
     * the response reports the same host the request went to even if NetUtils.getHost changes in
     * between.
     */
    public RequestHandle requestWithUserToken(
            final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String baseUrl = NetUtils.getHost(AppContext.getContext());
        String url = NetUtils.getUrlWithHost(baseUrl, StringCipher.decrypt(new byte[]{}, new byte[]{}), getPath(), AppContext.getContext());
        JSONObject param = NetUtils.createParamJson(baseParams);
        int userId = UserInfoManager.getInstance().getUserId();
        // The user id is sent only when positive; for example an id of 0 or -1 leaves the key out.
        if (userId > 0) {
            param.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), userId);
        }
        String deviceId = ComponentHub.getInstance().getDeviceService().getDeviceId();
        // TextUtils.isEmpty is true for both null and an empty string, so in either case the
        // device id is left out.
        if (!TextUtils.isEmpty(deviceId)) {
            param.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), deviceId);
        }
        // The token is put unconditionally; with org.json a null value removes the key rather than
        // storing null.
        param.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), UserInfoManager.getInstance().getToken());

        NetRequest request = new NetRequest(url, NetUtils.buildRequestBody(param, AppContext.getContext()),
                response -> putAndRespond(baseUrl, listener, response), errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * Static because it needs nothing from the instance, only the captured host and the caller's
     * listener.
     */
    private static void putAndRespond(
            String baseUrl, Response.Listener<JSONObject> listener,
            JSONObject response) {
        try {
            response.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), baseUrl);
        } catch (JSONException e) {
            // the response is still delivered without the host entry
        }
        // Reached whether or not the put succeeded, so the caller's listener is called once for
        // each successful response.
        listener.onResponse(response);
    }

    /**
     * Reads the host inline and sends no user id, device id or token.
     */
    public RequestHandle requestAnonymous(Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrlWithHost(NetUtils.getHost(AppContext.getContext()), StringCipher.decrypt(new byte[]{}, new byte[]{}), getPath(), AppContext.getContext());

        JSONObject param = NetUtils.createParamJson(baseParams);
        NetRequest request = new NetRequest(url, NetUtils.buildRequestBody(param, AppContext.getContext()),
                listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * firstLevelId is sent as an int without any range check, so zero or negative values are
     * passed through as given.
     */
    public RequestHandle requestWithCode(int firstLevelId,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.getUrlWithHost(NetUtils.getHost(AppContext.getContext()), StringCipher.decrypt(new byte[]{}, new byte[]{}), getPath(), AppContext.getContext());
        JSONObject param = NetUtils.createParamJson(baseParams);
        param.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), firstLevelId);

        NetRequest request = new NetRequest(url, NetUtils.buildRequestBody(param, AppContext.getContext()),
                listener, errorListener);
        request.setEncrypt(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }
}
