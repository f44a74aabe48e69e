package com.syvetor.basis.pay.wxpay;

import android.util.Pair;

/**
 * Hears how a WeChat payment ended: a code (WeChat's error code; 0 paid) and a message.
 */
public interface WxPayCallback {
    void onResult(Pair<Integer, String> result);
}
