/*
 * Mutable bean for the user data returned after WeChat login: user ID, current IP and city. All
 * three are plain strings with no format checks and stay null until their setters run.
 */
package com.telmeno.core.base.beans.wx;

/**
 * 微信登录后的用户信息。
 */
public class WxUserLoginResult {

    private String userId;
    private String currentIp;
    private String currentCity;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }
}
