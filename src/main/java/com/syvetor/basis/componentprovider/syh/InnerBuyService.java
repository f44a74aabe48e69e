package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import unnamed.ResultCallback2;

/**
 * {@link ISyhInnerBuyService} over the payment SDKs (Alipay, WeChat Pay), which are not part of this build: a payment
 * is never made, so every order answers "not paid" through the failure callback, asynchronously like the SDKs.
 */
public class InnerBuyService implements ISyhInnerBuyService {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void pay(Activity activity, OrderParams params, int mode,
                    ResultCallback2<JSONObject> callback, ResultCallback2<JSONObject> failure) {
        answerUnpaid(failure);
    }

    @Override
    public void pay(Activity activity, PayRequest request, int mode,
                    ResultCallback2<JSONObject> callback, ResultCallback2<JSONObject> failure) {
        answerUnpaid(failure);
    }

    private void answerUnpaid(final ResultCallback2<JSONObject> failure) {
        if (failure != null) {
            handler.post(() -> failure.onResult(null));
        }
    }
}
