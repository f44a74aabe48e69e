package com.syvetor.basis.componentprovider.account;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.LoginSession;
import unnamed.VideoCallback;

/**
 * The user's account: signing in (WeChat authorisation, then the session sent to the server), the signed-in user and
 * signing out.
 */
public interface IAccountService {

    /** Asks the sign-in platform (WeChat) to authorise the app; the session comes back through the callback. */
    void login(Context context, VideoCallback callback);

    void requestAuth(Context context, VideoCallback callback);

    /** Sends an authorised session to the server, which answers with the account. */
    void loadSession(LoginSession session, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void login(LoginSession session, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /** Re-reads the signed-in account. */
    void refresh();

    void logout();

    String getUserId();

    String getChannel();

    /** The signed-in user; a user without id or token when nobody is signed in. */
    UserInfo getUserInfo();

    /** Answers with the signed-in user, or null when nobody is signed in. */
    void getUserInfo(UserInfoCallback callback);

    void fetchUserInfo(UserInfoCallback callback, boolean useCache);

    AccountInfo getAccountInfo();

    AccountData getAccountData();
}
