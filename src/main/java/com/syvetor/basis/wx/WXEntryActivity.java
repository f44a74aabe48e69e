/*
 * Receives what WeChat sends back through the open SDK and then closes itself. The app id is read
 * from the app's manifest meta-data under a decoded key. Every intent, the first and any later
 * re-delivery, is handed to the SDK, which calls onReq or onResp, and the activity just finishes
 * when the SDK cannot handle it. Pay responses go to the callback held by WxPayManager.
 */
package com.syvetor.basis.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.pay.wxpay.WxPayCallback;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The activity WeChat returns to: hands WeChat's answer to whoever waits for it (a payment's callback) and closes.
 * The app's WeChat entry activity ({@code <package>.wxapi.WXEntryActivity}) is this one.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        api = WXAPIFactory.createWXAPI(this, appId, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent. The null check covers an intent that
        // arrives before onCreate has built the api.
        setIntent(intent);
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are delivered. The callback is cleared after its one call, so a later
        // response cannot reach it again. Every path ends in finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxPayCallback callback = WxPayManager.getInstance().getCallback();
            if (callback != null) {
                callback.onResult(Pair.create(resp.errCode, resp.errStr));
                WxPayManager.getInstance().setCallback(null);
            }
        }
        finish();
    }
}
