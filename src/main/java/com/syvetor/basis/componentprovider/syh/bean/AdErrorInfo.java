package com.syvetor.basis.componentprovider.syh.bean;

/**
 * Why an ad failed: code and message.
 */
public class AdErrorInfo {
    public int code;
    public String message;

    public AdErrorInfo() {
    }

    public AdErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
