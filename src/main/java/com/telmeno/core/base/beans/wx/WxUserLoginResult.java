package com.telmeno.core.base.beans.wx;

/**
 * 微信登录后的用户信息。
 */
public class WxUserLoginResult {

    private String currentCity;

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }
}
