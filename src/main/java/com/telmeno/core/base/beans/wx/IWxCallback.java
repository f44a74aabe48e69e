/*
 * Receives the three WeChat login stages: the authorisation result, the logged-in user data and
 * the SDK's raw response.
 */
package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录回调：授权结果、登录后的用户信息、微信 SDK 的原始响应。
 */
public interface IWxCallback {

    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);

    void loginCallback(WxUserLoginResult wxUserLoginResult);

    void onResp(BaseResp baseResp);
}
