/*
 * Mutable holder for a WeChat authorisation result code. It defaults to 0, the success value, so
 * an instance never given a code reads as successful.
 */
package com.telmeno.core.base.beans.wx;

/**
 * 微信授权登录的结果：结果码为 0 表示授权成功。
 */
public class WxLoginResult {

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
