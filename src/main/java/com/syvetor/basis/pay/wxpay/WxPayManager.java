package com.syvetor.basis.pay.wxpay;

/**
 * Keeps the callback of the WeChat payment under way until WeChat answers (through the WeChat entry activity).
 */
public class WxPayManager {

    private static final WxPayManager INSTANCE = new WxPayManager();

    private WxPayCallback callback;

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public synchronized WxPayCallback getCallback() {
        return callback;
    }

    public synchronized void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }
}
