/*
 * Gives ad code access to the user module: the login result, whether Wx or Ali info is bound, the
 * attribution time, a delayed-login check, and two requests that report through Volley listeners.
 * The nested default acts as a logged-out user with nothing bound and a zero attribution time. It
 * answers both requests by calling the error listener at once, on the caller's thread.
 */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * 用户服务：登录状态、绑定信息、归因时间和 CDID 上报。未登录时由 {@link DefaultUserService} 回答。
 */
public interface IUserService {

    WxUserLoginResult getWxUserInfo();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    long getUserAttributionTime();

    void checkDelayLogin();

    void loginByAdHead(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * 没有注册用户模块时：未登录、未绑定。
     */
    final class DefaultUserService implements IUserService {

        @Override
        public WxUserLoginResult getWxUserInfo() {
            // null means not logged in, so callers must check for it before use.
            return null;
        }

        @Override
        public boolean hasBindWxInfo() {
            return false;
        }

        @Override
        public boolean hasBindAliInfo() {
            return false;
        }

        @Override
        public long getUserAttributionTime() {
            return 0;
        }

        @Override
        public void checkDelayLogin() {
        }

        @Override
        public void loginByAdHead(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            // Fails at once with a plain VolleyError that has no network response, so error
            // handlers must not assume one; the success listener is never called.
            if (errorListener != null) {
                errorListener.onErrorResponse(new com.android.volley.VolleyError());
            }
        }

        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            // The same immediate failure; the cdid argument is ignored.
            if (errorListener != null) {
                errorListener.onErrorResponse(new com.android.volley.VolleyError());
            }
        }
    }
}
