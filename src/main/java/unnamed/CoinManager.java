/*
 * Keeps one shared client for fetching coin settings, coin balances and withdrawal data, and for
 * submitting coin operations and account binds. Each public method first passes through
 * ensureLoggedIn, which sends its request at once when a stored user id exists, or after an ad
 * head login attempt otherwise. Requests go through one of two network objects built when the
 * singleton is created, and per-request handlers pull the payload out with fastjson or org.json.
 * Every handler ends in dispatchResult or dispatchError, which hand the outcome to the caller's
 * listener through ThreadUtils2 and skip null listeners. Bind requests may first run a Wx or Ali
 * login before the network call.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdBeanCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All work is asynchronous: public methods return nothing and report only through the listeners
 * passed in, and the instance holds no per-call state beyond its two network objects.
 */
public class CoinManager {
    /**
     * Sends the coin-side requests: config, operate, coin info, user coin info and JSON array.
     * AdCoreContext.getContext() is read once, when the singleton is first created, and that
     * context is kept for the instance's life.
     */
    private final EncryptedRequestApi coinNetClient = new EncryptedRequestApi(AdCoreContext.getContext());
    /**
     * Sends the withdrawal-side requests: records, status, Wx bind and account bind. It shares the
     * same one-time context read as the coin client.
     */
    private final WithdrawNetController withdrawNetController = new WithdrawNetController(AdCoreContext.getContext());

    /**
     * Creation is deferred to the first call, because the JVM initialises InstanceHolder only when
     * it is first touched here. Class initialisation runs at most once, so every caller gets the
     * same instance.
     */
    public static CoinManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final CoinManager instance = new CoinManager();
    }

    // Runs the action once a user id is present, logging in via ad head first if needed;
    // the action runs after that login whether it succeeded or not.
    private void ensureLoggedIn(Runnable action) {
        // When the locator returns no user service, the action is dropped, no request is sent, and
        // neither caller listener is ever called.
        IUserService userService = ServiceLocator.get(IUserService.class);
        if (userService != null) {
            WxUserLoginResult login = userService.getWxUserInfo();
            // A stored login result whose user id is null counts as logged out, the same as having
            // no result at all.
            if (login != null && login.getUserId() != null) {
                action.run();
            } else {
                // Both login outcomes end by running the action, so the request is sent even after
                // a failed ad head login, and its reply is reported through the usual handlers.
                userService.loginByAdHead(info -> runOnLoginSuccess(action, info), err -> runOnLoginError(action, err));
            }
        }
    }

    /**
     * The login error is ignored; only the continuation matters here.
     */
    private static void runOnLoginError(Runnable action, VolleyError volleyError) {
        action.run();
    }

    /**
     * The login payload is ignored; the user state it brings is left to the user service.
     */
    private static void runOnLoginSuccess(Runnable action, JSONObject wxUserLoginResult) {
        action.run();
    }

    /**
     * Listener order here is onFail then onSuccess, the reverse of the public getter, so keep
     * argument positions in step when editing either side.
     */
    private void requestCoinConfigList(final CallBackErrorListener onFail, final CallBackListener onSuccess) {
        coinNetClient.postEmpty(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The raw listener receives Object, and this cast assumes postEmpty always
                // delivers a JSONObject.
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                // optString yields an empty string when the field is missing, and fastjson's
                // parseArray returns null for blank text. In that case onSuccess receives null
                // rather than an empty list.
                List<CoinConfig> coinConfigList = JSON.parseArray(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                dispatchResult(coinConfigList, onFail, onSuccess);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dispatchError(error, onFail);
            }
        });
    }

    /**
     * Fetches the full coin config list once a user id is present; results arrive through
     * onSuccess, and transport failures through onFail.
     */
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> onSuccess, CallBackErrorListener onFail) {
        ensureLoggedIn(() -> requestCoinConfigList(onFail, onSuccess));
    }

    /**
     * Same shape as the list request, but it posts the namespace as a value and expects a single
     * config object back.
     */
    private void requestCoinConfig(String namespace, final CallBackErrorListener onFail, final CallBackListener onSuccess) {
        coinNetClient.postWithValue(namespace, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);

            }

            public void handleResponse(JSONObject response) {
                // The payload field is parsed as one CoinConfig object, not an array; a missing
                // field gives fastjson blank text.
                CoinConfig coinConfigList = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                dispatchResult(coinConfigList, onFail, onSuccess);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dispatchError(error, onFail);
            }
        });
    }

    /**
     * Fetches the single coin config for the given namespace after the login check.
     */
    public void getCoinConfig(String namespace, CallBackListener<CoinConfig> onSuccess, CallBackErrorListener onFail) {
        ensureLoggedIn(() -> requestCoinConfig(namespace, onFail, onSuccess));
    }

    /**
     * Chooses between two request shapes. With a known posId that has a cached StatisticsAdBean,
     * the ad placement details are sent along. Otherwise only type, value and data are sent.
     */
    public void submitAdCoinOperate(String type, int value, Double data, String posId,
                                    final CallBackListener<OperateCoinInfo> onSuccess, final CallBackErrorListener onFail) {
        // The cache is looked up before the null check, so the lookup also runs for a null posId.
        StatisticsAdBean bean = StatisticsAdBeanCache.getInstance().getBean(posId);
        // Either a null posId or a cache miss falls back to the basic operate request without ad
        // fields.
        if (posId == null || bean == null) {
            // ensure user login, login with ad head on demand
            ensureLoggedIn(() -> requestOperateCoin(type, value, data, onFail, onSuccess));
            return;
        }
        // The ad fields are copied out of the bean now, before login, so the request carries the
        // values cached at submit time. Changes made to the cache while login runs do not reach
        // the request.
        final String placementId = bean.getPlacementId();
        final String adType = String.valueOf(bean.getAdPositionType());
        // getTrueEcpm is stored as a primitive double, so the lambda captures a fixed number
        // rather than a reference to the bean.
        final double eCPM = bean.getTrueEcpm();
        final String sourceId = bean.getSourceId();
        final String adPosId = bean.getAdPosId();
        // ensure user login first
        ensureLoggedIn(() -> requestAdOperateCoin(type, value, data, posId,
                eCPM, placementId, adType, sourceId, adPosId,
                onFail, onSuccess));

    }

    /**
     * Basic operate request with type, value and data only. It is used by submitAdCoinOperate when
     * no ad bean applies.
     */
    private void requestOperateCoin(String type, int value, Double data, final CallBackErrorListener onFail,
                                    final CallBackListener onSuccess) {
        coinNetClient.postEncryptedBasic(type, value, data,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleOperateCoinResponse(onFail, onSuccess, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleOperateCoinError(onFail, error);
                    }
                });
    }

    /**
     * Parses the payload field into OperateCoinInfo, then checks for an optional extension object.
     * When that object exists, its numeric field replaces the actual coin value. For example, an
     * extension holding 12.5 sets 12.5, and an extension lacking the field sets -1.
     */
    private void handleOperateCoinResponse(final CallBackErrorListener onFail, final CallBackListener onSuccess, JSONObject response) {
        OperateCoinInfo data = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject jsonExt = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without the extension object, actualCoin keeps whatever fastjson parsed from the
        // payload.
        if (jsonExt != null) {
            data.setActualCoin(jsonExt.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        dispatchResult(data, onFail, onSuccess);
    }

    /**
     * Transport failures go straight to the shared error path; there is no retry.
     */
    private void handleOperateCoinError(final CallBackErrorListener onFail, VolleyError error) {
        dispatchError(error, onFail);
    }

    /**
     * Full operate request carrying posId plus the ad fields captured in submitAdCoinOperate; eCPM
     * travels as a double.
     */
    private void requestAdOperateCoin(String type, int value, Double data, String posId,
                                      double eCPM, String placementId, String adType, String sourceId, String adPosId,
                                      final CallBackErrorListener onFail, final CallBackListener onSuccess) {
        coinNetClient.postEncryptedFull(type, value, data, posId, eCPM, placementId,
                adType, sourceId, adPosId,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleAdOperateResponse(onFail, onSuccess, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleAdOperateError(onFail, error);
                    }
                });
    }

    /**
     * Parsing matches handleOperateCoinResponse step for step, including the -1 fallback for
     * actualCoin. A change to the response layout must be made in all three operate handlers.
     */
    private void handleAdOperateResponse(final CallBackErrorListener onFail, final CallBackListener onSuccess, JSONObject response) {
        OperateCoinInfo data = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject jsonExt = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonExt != null) {
            data.setActualCoin(jsonExt.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        dispatchResult(data, onFail, onSuccess);
    }

    /**
     * Transport failures of the ad operate request are reported unchanged through dispatchError.
     */
    private void handleAdOperateError(final CallBackErrorListener onFail, VolleyError error) {
        dispatchError(error, onFail);
    }

    /**
     * Uses the postEncryptedWithLog variant, which is separate from the basic variant even though
     * the arguments are the same. Callers of submitOperateCoin always take this route.
     */
    private void requestPlainOperateCoin(String type, int value, Double data,
                                         final CallBackErrorListener onFail, final CallBackListener onSuccess) {
        coinNetClient.postEncryptedWithLog(type, value, data,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handlePlainOperateResponse(onFail, onSuccess, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handlePlainOperateError(onFail, error);
                    }
                });
    }

    /**
     * Sends an operate request without ad fields through the WithLog variant, after the login
     * check; posId and the ad cache play no part here.
     */
    public void submitOperateCoin(final String type, final int value, final Double data,
                                  final CallBackListener<OperateCoinInfo> onSuccess, final CallBackErrorListener onFail) {
        // ensure user login first
        ensureLoggedIn(() -> requestPlainOperateCoin(type, value, data, onFail, onSuccess));
    }

    /**
     * Third copy of the operate parsing: the payload goes into OperateCoinInfo, and an extension
     * object, if present, overrides actualCoin with a -1 default.
     */
    private void handlePlainOperateResponse(final CallBackErrorListener onFail, final CallBackListener onSuccess, JSONObject response) {
        OperateCoinInfo data = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject jsonExt = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonExt != null) {
            data.setActualCoin(jsonExt.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        dispatchResult(data, onFail, onSuccess);
    }

    /**
     * Transport failures of the plain operate request are reported unchanged.
     */
    private void handlePlainOperateError(final CallBackErrorListener onFail, VolleyError error) {
        dispatchError(error, onFail);
    }

    /**
     * Posts a namespace together with an int flag; the meaning of flag is left to the server.
     */
    private void requestCoinInfo(String namespace, int flag, final CallBackErrorListener onFail, final CallBackListener onSuccess) {
        coinNetClient.postIntAndString(namespace, flag,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleCoinInfoResponse(onFail, onSuccess, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleCoinInfoError(onFail, error);
                    }
                });
    }

    /**
     * The whole response object is passed on unparsed, so the listener sees the full envelope
     * rather than just a payload field.
     */
    private void handleCoinInfoResponse(final CallBackErrorListener onFail, final CallBackListener onSuccess, JSONObject response) {
        dispatchResult(response, onFail, onSuccess);
    }

    private void handleCoinInfoError(final CallBackErrorListener onFail, VolleyError error) {
        dispatchError(error, onFail);
    }

    /**
     * Returns the raw response JSONObject to onSuccess after the login check.
     */
    public void getCoinInfo(String namespace, int flag, CallBackListener<JSONObject> onSuccess, CallBackErrorListener onFail) {
        ensureLoggedIn(() -> requestCoinInfo(namespace, flag, onFail, onSuccess));

    }

    /**
     * Posts only the namespace string, through postStringDirect.
     */
    private void requestUserCoinInfo(String namespace, final CallBackErrorListener onFail, final CallBackListener onSuccess) {
        coinNetClient.postStringDirect(namespace,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleUserCoinInfoResponse(onFail, onSuccess, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleUserCoinError(onFail, error);
                    }
                });
    }

    /**
     * Fetches the user's coin info after the login check; onSuccess gets a UserCoinInfo, or null
     * when the payload field is missing.
     */
    public void getUserCoinInfo(String namespace, CallBackListener<UserCoinInfo> onSuccess, CallBackErrorListener onFail) {
        ensureLoggedIn(() -> requestUserCoinInfo(namespace, onFail, onSuccess));
    }

    private void handleUserCoinInfoResponse(final CallBackErrorListener onFail, final CallBackListener onSuccess, JSONObject response) {
        // Blank text from a missing field makes fastjson return null, which is then delivered as a
        // success.
        UserCoinInfo data = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class);
        dispatchResult(data, onFail, onSuccess);
    }

    private void handleUserCoinError(final CallBackErrorListener onFail, VolleyError error) {
        dispatchError(error, onFail);
    }

    /**
     * Posts the namespace through postStringBody, a different client method from postStringDirect.
     */
    private void requestCoinJsonArray(String namespace, final CallBackErrorListener onFail, final CallBackListener onSuccess) {
        coinNetClient.postStringBody(namespace,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleCoinJsonArrayResponse(onFail, onSuccess, response);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleCoinJsonArrayError(onFail, error);
                    }
                });
    }

    /**
     * Delivers a JSONArray pulled from the response, after the login check.
     */
    public void getCoinJsonArray(String namespace, CallBackListener<JSONArray> onSuccess, CallBackErrorListener onFail) {
        ensureLoggedIn(() -> requestCoinJsonArray(namespace, onFail, onSuccess));

    }

    private void handleCoinJsonArrayResponse(final CallBackErrorListener onFail, final CallBackListener onSuccess, JSONObject response) {
        // optJSONArray returns null when the field is missing or is not an array, and that null is
        // delivered to onSuccess.
        JSONArray data = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchResult(data, onFail, onSuccess);
    }

    private void handleCoinJsonArrayError(final CallBackErrorListener onFail, VolleyError error) {
        dispatchError(error, onFail);
    }

    /**
     * Withdrawal records come from the withdraw controller, not the coin client.
     */
    private void requestWithdrawRecord(String namespace, final CallBackErrorListener onFail, final CallBackListener onSuccess) {
        withdrawNetController.fetchWithdrawRecords(namespace, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleWithdrawRecordResponse(onFail, onSuccess, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleWithdrawRecordError(onFail, error);
            }
        });
    }

    /**
     * Fetches withdrawal records for the namespace once a user id is present.
     */
    public void getWithdrawRecords(String namespace, CallBackListener<JSONArray> onSuccess, CallBackErrorListener onFail) {
        ensureLoggedIn(() -> requestWithdrawRecord(namespace, onFail, onSuccess));

    }

    private void handleWithdrawRecordResponse(final CallBackErrorListener onFail, final CallBackListener onSuccess, JSONObject response) {
        // A missing or non-array field reaches the listener as null.
        JSONArray data = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchResult(data, onFail, onSuccess);
    }

    private void handleWithdrawRecordError(final CallBackErrorListener onFail, VolleyError error) {
        dispatchError(error, onFail);
    }

    /**
     * Same flow as the records request, using fetchWithdrawStatus.
     */
    private void requestWithdrawStatus(String namespace, final CallBackErrorListener onFail, final CallBackListener onSuccess) {
        withdrawNetController.fetchWithdrawStatus(namespace, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleWithdrawStatusResponse(onFail, onSuccess, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleWithdrawStatusError(onFail, error);
            }
        });
    }

    /**
     * Fetches withdrawal status entries as a JSONArray after the login check.
     */
    public void getWithdrawStatus(String namespace, CallBackListener<JSONArray> onSuccess, CallBackErrorListener onFail) {
        ensureLoggedIn(() -> requestWithdrawStatus(namespace, onFail, onSuccess));
    }

    private void handleWithdrawStatusResponse(final CallBackErrorListener onFail, final CallBackListener onSuccess, JSONObject response) {
        // As with records, a missing or non-array field gives null.
        JSONArray data = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchResult(data, onFail, onSuccess);
    }

    private void handleWithdrawStatusError(final CallBackErrorListener onFail, VolleyError error) {
        dispatchError(error, onFail);
    }

    /**
     * Two gates run in order: first the user id check, then the Wx bind check inside
     * requestWxBind.
     */
    public void submitWxBind(String wxopenid, String wxunionid, final CallBackListener<CommonResp> onSuccess, final CallBackErrorListener onFail) {
        ensureLoggedIn(() -> requestWxBind(wxopenid, wxunionid, onSuccess, onFail));
    }

    /**
     * If Wx info is already bound, the bind request is sent at once. Otherwise a Wx login
     * authorization runs first, and the bind is sent only when it reports result code 0.
     */
    private void requestWxBind(final String wxopenid, final String wxunionid, final CallBackListener onSuccess, final CallBackErrorListener onFail) {
        IUserService userService = ServiceLocator.get(IUserService.class);
        if (userService.hasBindWxInfo()) {
            requestWxBindNet(wxopenid, wxunionid, onSuccess, onFail);
        } else {
            // Only onWxLoginAuthorizeResult drives the flow; the other two callbacks are left
            // empty, so they start no request and report nothing.
            AdCoreContext.login(AdCoreContext.getContext(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    // A null result and any non-zero code are both treated as failure.
                    if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                        requestWxBindNet(wxopenid, wxunionid, onSuccess, onFail);
                    } else {
                        // The failure is wrapped in a VolleyError so it reaches onFail through the
                        // same CommonResp conversion as network errors.
                        dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), onFail);
                    }
                }

                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }

                @Override
                public void onResp(BaseResp baseResp) {

                }
            });
        }
    }

    /**
     * Sends the openid and unionid to the bind endpoint, with no check of their values here.
     */
    private void requestWxBindNet(String wxopenid, String wxunionid, final CallBackListener onSuccess, final CallBackErrorListener onFail) {
        withdrawNetController.bindWx(wxopenid, wxunionid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleWxBindResponse(onFail, onSuccess, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleWxBindError(onFail, error);
            }
        });
    }

    private void handleWxBindResponse(final CallBackErrorListener onFail, final CallBackListener onSuccess, JSONObject response) {
        // A reply without the code field gives -2. Any code, including failure codes, reaches
        // onSuccess, so callers must inspect it: a reply holding 0 yields CommonResp(0, ""), and a
        // missing field yields CommonResp(-2, "").
        int resultCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        dispatchResult(new CommonResp(resultCode, ""), onFail, onSuccess);
    }

    private void handleWxBindError(final CallBackErrorListener onFail, VolleyError error) {
        dispatchError(error, onFail);
    }

    /**
     * Binds an account of the given type after the login check; the type decides which login, if
     * any, runs first.
     */
    public void submitBindAccount(int bindType, String wxopenid, String wxunionid, final CallBackListener<CommonResp> onSuccess, final CallBackErrorListener onFail) {
        ensureLoggedIn(() -> requestBindAccount(bindType, wxopenid, wxunionid, onSuccess, onFail));
    }

    /**
     * bindType 1 takes the Wx path and 2 the Ali path. Any other value sends nothing and calls
     * neither listener.
     */
    private void requestBindAccount(final int bindType, final String wxopenid, final String wxunionid, final CallBackListener onSuccess, final CallBackErrorListener onFail) {
        IUserService userService = ServiceLocator.get(IUserService.class);
        if (bindType == 1) {
            if (userService.hasBindWxInfo()) {
                requestBindNet(bindType, wxopenid, wxunionid, onSuccess, onFail);
            } else {
                // Mirrors requestWxBind: the bind runs only after an authorization that returns
                // code 0.
                AdCoreContext.login(AdCoreContext.getContext(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            requestBindNet(bindType, wxopenid, wxunionid, onSuccess, onFail);
                        } else {
                            // A failed or null authorization is reported as a VolleyError with a
                            // decoded message.
                            dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), onFail);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }
                });
            }
        } else if (bindType == 2) {
            // With Ali info already bound, the bind is sent directly, and the Wx ids are passed
            // through unchanged.
            if (userService.hasBindAliInfo()) {
                requestBindNet(bindType, wxopenid, wxunionid, onSuccess, onFail);
            } else {
                // Unbound Ali accounts go through an Ali login before the bind.
                proceedWithdrawAli(bindType, wxopenid, wxunionid, onSuccess, onFail);
            }
        }
    }

    private void requestBindNet(int bindType, String wxopenid, String wxunionid, final CallBackListener onSuccess, final CallBackErrorListener onFail) {
        // The bind type is sent along with both Wx ids, whichever path led here.
        withdrawNetController.bindAccount(bindType, wxopenid, wxunionid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleBindResponse(onFail, onSuccess, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleBindError(onFail, error);
            }
        });
    }

    private void handleBindResponse(final CallBackErrorListener onFail, final CallBackListener onSuccess, JSONObject response) {
        // Same rule as the Wx bind: -2 when the code is missing, and every code is delivered to
        // onSuccess.
        int resultCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        dispatchResult(new CommonResp(resultCode, ""), onFail, onSuccess);
    }

    private void handleBindError(final CallBackErrorListener onFail, VolleyError error) {
        dispatchError(error, onFail);
    }

    /**
     * The Ali login needs a foreground activity, so without one it fails at once with a decoded
     * error instead of starting a login.
     */
    private void proceedWithdrawAli(final int bindType, final String wxopenid, final String wxunionid, final CallBackListener onSuccess, final CallBackErrorListener onFail) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), onFail);
            return;
        }
        AdCoreContext.login(ActivityUtils.getTopActivity(), new IAliCallback() {
            @Override
            public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                // After a successful Ali login, the bind request is sent; the login result itself
                // is not read.
                requestBindNet(bindType, wxopenid, wxunionid, onSuccess, onFail);
            }

            @Override
            public void onLoginFailure(String errorMsg) {
                // The decoded prefix is joined to the login's own message, so the text reaching
                // onFail still holds the failure reason.
                String errorDesc = StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg;
                dispatchError(new VolleyError(errorDesc), onFail);
            }
        });
    }

    private void dispatchError(final VolleyError error, final CallBackErrorListener errorListener) {
        // Errors are converted only inside the posted task, so the CommonResp conversion runs
        // wherever ThreadUtils2 delivers it.
        ThreadUtils2.runOnMainThreadAsNeeded(() -> notifyError(errorListener, error));
    }

    private static void notifyError(final CallBackErrorListener errorListener, final VolleyError error) {
        // A null error listener means failures are dropped silently.
        if (errorListener != null) {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        }
    }

    /**
     * Every success path funnels through here, so the handoff style of success callbacks can be
     * changed in this one place.
     */
    private <T> void dispatchResult(final T result,
                                    final CallBackErrorListener errorListener,
                                    final CallBackListener<T> listener) {
        ThreadUtils2.runOnMainThreadAsNeeded(() -> notifySuccess(listener, result));
    }

    private static void notifySuccess(final CallBackListener listener, Object result) {
        // A null success listener means the parsed result is discarded.
        if (listener != null) {
            listener.onSuccess(result);
        }
    }
}
