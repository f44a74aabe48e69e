/*
 * Starts a WeChat payment from a server-prepared order and turns the SDK's reply into a numeric
 * code and a message. startWxPay stores the caller's callback in WxPayManager before sending the
 * request, so a separately received response can be reported through it later, and it clears that
 * callback when it fails at once. parseWxResult maps a response to a code from 0 to 3, and
 * postPayResult sends a code and message to EventBus subscribers as a PayResultEvent.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayCallback;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.syvetor.basis.utils.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {

    // 支付
    public static void startWxPay(Activity act, WxPayOrder wxPayOrder, WxPayCallback wxPaySDKCallback) {

        Pair<Integer, String> pair = null;

        // 判断是否安装微信
        IWXAPI api = WXAPIFactory.createWXAPI(act, wxPayOrder.appId, false);
        // The WeChat API level reported by the installed app must reach the SDK's payment
        // threshold, or the order is never sent.
        int wxSdkVersion = api.getWXAppSupportAPI();
        // Code 3 is the general failure code, the same one parseWxResult uses for unknown errors.
        Integer failCode = 3;
        if (wxSdkVersion >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            //设置微信回调
            WxPayManager.getInstance().setCallback(wxPaySDKCallback);

            // 组装请求参数
            final PayReq req = new PayReq();
            // Every PayReq field is copied as given from the order; no check is made here, so a
            // wrong value is only reported by WeChat in its response.
            req.appId = wxPayOrder.appId;
            req.partnerId = wxPayOrder.partnerId;
            req.prepayId = wxPayOrder.prepayId;
            req.packageValue = wxPayOrder.packageValue;
            req.nonceStr = wxPayOrder.nonceStr;
            req.timeStamp = wxPayOrder.timeStamp;
            req.sign = wxPayOrder.sign;
            // sendReq returning false means the request never reached WeChat; the failure is
            // reported at once and the stored callback is cleared, so a late response cannot be
            // matched to it.
            if (!api.sendReq(req)) {
                //通知支付失败
                pair = Pair.create(failCode, StringDecoder.decode(new byte[]{}, new byte[]{}));
                WxPayManager.getInstance().getCallback().onResult(pair);
                WxPayManager.getInstance().setCallback(null);
            }

        } else {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});

            //通知支付失败
            pair = Pair.create(failCode, errorMsg);
            // Here the failure is reported through whatever callback WxPayManager already holds,
            // since the caller's callback is only stored in the other branch; it is then cleared
            // and a toast is shown.
            WxPayManager.getInstance().getCallback().onResult(pair);
            WxPayManager.getInstance().setCallback(null);

            ToastUtils.show(act, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // 解析回调结果
    public static Pair<Integer, String> parseWxResult(BaseResp resp) {

        // These defaults are returned unchanged for a response that is not a payment response.
        int code = 3;
        String strMsg = StringDecoder.decode(new byte[]{}, new byte[]{});

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Codes: 0 for success, 1 for user cancel, 2 for a general error, and 3 for anything
            // else.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    strMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    code = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    strMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    code = 1;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    strMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    code = 2;
                    break;
                default:
                    // 优先使用返回的错误信息
                    strMsg = (resp.errStr == null || "".equals(resp.errStr)) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : resp.errStr;
                    code = 3;
                    break;
            }
        }

        return Pair.create(code, strMsg);
    }

    public static void postPayResult(int payResult, String strMsg) {
        PayResultEvent payResultEvent = new PayResultEvent();
        payResultEvent.code = payResult;
        payResultEvent.message = strMsg;
        // Sent on the default EventBus, so only subscribers registered there receive it.
        EventBus.getDefault().post(payResultEvent);
    }

}
