/*
 * Single-method login entry point; the result arrives through the callback type imported from the
 * account component package.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/**
 * 第三方账号登录。
 */
public interface LoginService {

    void login(String oauthId, Context context, LoginCallback loginCallback);
}
