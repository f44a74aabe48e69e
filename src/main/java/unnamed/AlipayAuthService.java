/*
 * Contract for starting and revoking Alipay authorisation. Both calls report through the same
 * AlipayAuthCallback type.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;

/**
 * 支付宝授权登录。
 */
public interface AlipayAuthService {

    void requestAlipayAuth(Context context, AlipayAuthCallback callback);

    void revokeAlipayAuth(Context context, AlipayAuthCallback callback);
}
