/*
 * Request and revoke both need a Context and both report back through the same VideoCallback type.
 */
package unnamed;

import android.content.Context;

/**
 * 微信授权登录。
 */
public interface WechatAuthService {

    void requestWechatAuth(Context context, VideoCallback callback);

    void revokeWechatAuth(Context context, VideoCallback callback);
}
