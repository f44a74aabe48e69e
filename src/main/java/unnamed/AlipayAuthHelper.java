/*
 * Answers each authorisation request with onFail carrying a decoded message, delivered through
 * DelayedRunner.post instead of a direct call. The activity argument is not read.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.vipgift.StringDecoder;

/**
 * 支付宝授权。
 * 支付宝 SDK 不在本工程里（没有可用的发布包），这里按“未登录”回答：授权总是以失败结束，回调在主线程。
 */
public class AlipayAuthHelper {

    public static void authorize(final Activity activity, final AlipayAuthCallback callback) {
        // Without a callback nothing is posted.
        if (callback == null) {
            return;
        }
        DelayedRunner.post(() -> callback.onFail(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
