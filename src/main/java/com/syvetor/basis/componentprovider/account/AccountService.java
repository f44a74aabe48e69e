/*
 * Keeps account state in UserInfoManager and reaches the network only through Volley requests on
 * the shared queue: login hands the top activity to WeChat authorisation, loadSession posts a
 * session, and refresh re-reads a signed-in user. The getters check isLoggedIn and return empty
 * values otherwise, and getUserInfo(callback) delivers through a main-thread handler, so callers
 * always hear back asynchronously. getAccountData stamps the first-launch time in the preferences
 * on its first call.
 */
package com.syvetor.basis.componentprovider.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.net.NetClientQueue;
import com.syvetor.basis.utils.ActivityWatcher;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.basis.utils.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.LoginSession;
import unnamed.VideoCallback;
import unnamed.WechatAuthHelper;

/**
 * {@link IAccountService}. Sign-in asks WeChat for authorisation (through the social sign-in SDK, which answers "not
 * signed in" here), and an authorised session would go to the account server, whose address is hidden; so the user
 * stays signed out and the account is the one {@link UserInfoManager} keeps.
 */
public class AccountService implements IAccountService {

    /**
     * Zero in this preference means no first-launch time has been stored yet; getAccountData
     * writes it the first time it is called.
     */
    private static final String KEY_FIRST_LAUNCH = "account_first_launch";

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void login(Context context, VideoCallback callback) {
        Activity activity = ActivityWatcher.getInstance().getTopActivity();
        // With no top activity there is nothing to host the authorisation, so the callback hears a
        // failure with a null reason and no request starts.
        if (activity == null) {
            if (callback != null) {
                callback.onFail(null);
            }
            return;
        }
        WechatAuthHelper.authorize(activity, callback);
    }

    @Override
    public void requestAuth(Context context, VideoCallback callback) {
        login(context, callback);
    }

    @Override
    public void loadSession(LoginSession session, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // org.json's put drops the key when the value is null, so a null session sends an
            // empty body; the catch swallows the checked JSONException.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session == null ? null : session.firstValue);
        } catch (Exception ignored) {
        }
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        NetClientQueue.get()
                .add(new JsonObjectRequest(com.android.volley.Request.Method.POST, url, body, listener, errorListener));
    }

    @Override
    public void login(LoginSession session, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        loadSession(session, listener, errorListener);
    }

    /** Asks the account server for the signed-in user's current account and keeps what it answers. */
    @Override
    public void refresh() {
        final UserInfoManager user = UserInfoManager.getInstance();
        // Signed-out users are never refreshed, so restoreLogin through UserService does nothing
        // for them.
        if (!user.isLoggedIn()) {
            return;
        }
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        NetClientQueue.get().add(new JsonObjectRequest(url, null, response -> {
            JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (data != null) {
                // The stored token is passed back unchanged and each other field falls back to its
                // current value, so a partial reply only overwrites the fields it carries; for
                // example a reply with only the VIP flag keeps the id and name.
                user.saveUser(data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), user.getUserId()),
                        data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), user.getUserName()),
                        user.getToken(),
                        data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), user.isVip()));
            }
        }, error -> {
            // the account stays as it was
        }));
    }

    @Override
    public void logout() {
        UserInfoManager.getInstance().clearUser();
        WebViewHelper.clearUserId();
    }

    @Override
    public String getUserId() {
        // An empty string, not null, stands for the signed-out user; getUserInfo and
        // getAccountInfo copy this value.
        return UserInfoManager.getInstance().isLoggedIn() ? String.valueOf(UserInfoManager.getInstance().getUserId()) : "";
    }

    @Override
    public String getChannel() {
        return UserInfoManager.getInstance().getRegisterChannel();
    }

    @Override
    public UserInfo getUserInfo() {
        UserInfo info = new UserInfo();
        if (UserInfoManager.getInstance().isLoggedIn()) {
            info.userId = getUserId();
            info.token = UserInfoManager.getInstance().getToken();
            info.nickName = UserInfoManager.getInstance().getUserName();
        }
        return info;
    }

    @Override
    public void getUserInfo(final UserInfoCallback callback) {
        if (callback == null) {
            return;
        }
        if (UserInfoManager.getInstance().isLoggedIn()) {
            final UserInfo info = getUserInfo();
            // The user is captured at call time but delivered later on the main looper, so the
            // callback never runs inside this call.
            handler.post(() -> callback.onSuccess(info));
        } else {
            handler.post(() -> callback.onResult(null));
        }
    }

    @Override
    public void fetchUserInfo(UserInfoCallback callback, boolean useCache) {
        getUserInfo(callback);
    }

    @Override
    public AccountInfo getAccountInfo() {
        AccountInfo info = new AccountInfo();
        if (UserInfoManager.getInstance().isLoggedIn()) {
            info.userId = getUserId();
            info.token = UserInfoManager.getInstance().getToken();
        }
        return info;
    }

    @Override
    public AccountData getAccountData() {
        PreferenceStore store = PreferenceStore.getInstance();
        long first = store.getLong(KEY_FIRST_LAUNCH, 0L);
        // Example: on the first call the stored value is 0, so the current time, say 1000 ms, is
        // stored and returned; later calls read 1000 back instead of the clock.
        if (first == 0L) {
            first = System.currentTimeMillis();
            store.putLong(KEY_FIRST_LAUNCH, first);
        }
        AccountData data = new AccountData();
        data.firstLaunchTime = first;
        data.analytics = UserInfoManager.getInstance().isTrackingEnabled();
        return data;
    }
}
