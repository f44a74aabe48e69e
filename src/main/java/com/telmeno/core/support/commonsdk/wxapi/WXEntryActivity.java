package com.telmeno.core.support.commonsdk.wxapi;

import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayCallback;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import unnamed.WxPayHelper;

/**
 * WeChat Pay's entry activity: reads WeChat's pay answer as {@link WxPayHelper} codes, hands it to the waiting
 * payment callback, posts it as a pay-result event and closes. Intent handling is the base WeChat entry's.
 */
public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Pair<Integer, String> result = WxPayHelper.parseWxResult(resp);
            WxPayCallback callback = WxPayManager.getInstance().getCallback();
            if (callback != null) {
                callback.onResult(result);
                WxPayManager.getInstance().setCallback(null);
            }
            WxPayHelper.postPayResult(result.first, result.second);
        }
        finish();
    }
}
