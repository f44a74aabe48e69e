/*
 * Serves as the single entry point for third-party sign-in. It resolves an Activity from the given
 * Context, checks that the client app is installed, and then hands the flow to WechatAuthHelper or
 * AlipayAuthHelper. login wraps requestWechatAuth and reports start and failure to a LoginCallback
 * through a VideoCallbackAdapter subclass. The single instance is created lazily by
 * SingletonHolder on the first getInstance call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;
import com.syvetor.basis.utils.ActivityWatcher;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.vipgift.StringDecoder;

public class LoginProvider implements WechatAuthService, AlipayAuthService,LoginService {

    private LoginProvider() {
    }

    /**
     * The JVM initializes SingletonHolder once, on first access, so concurrent first calls still
     * receive the same instance.
     */
    public static LoginProvider getInstance() {
        return LoginProvider.SingletonHolder.INSTANCE;
    }

    @Override
    public void requestWechatAuth(Context context, VideoCallback callback) {

        // A null context, or a context from which no Activity can be resolved, ends the call
        // without invoking the callback.
        if (context == null) {
            return;
        }

        // Falls back to the watcher's top Activity when the context does not lead to an Activity.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityWatcher.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // The missing-app case is reported through onFail before any SDK call is made.
        if (!ApkInstaller.isInstalled(activity)) {
            callback.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
           return;
        }

        WechatAuthHelper.authorize(activity, callback);
    }

    @Override
    public void revokeWechatAuth(Context context, VideoCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityWatcher.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        WechatAuthHelper.revokeAuthorization(activity, callback);
    }

    @Override
    public void requestAlipayAuth(Context context, com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityWatcher.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // Unlike the WeChat path, the Alipay installation check takes no Context argument.
        if (!ApkInstaller.isAlipayInstalled()) {
            callback.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        AlipayAuthHelper.authorize(activity, callback);
    }

    @Override
    public void revokeAlipayAuth(Context context, com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback callback) {

    }

    @Override
    public void login(String oauthId, final Context context, final LoginCallback loginCallback) {
        // When this check fails nothing runs, so loginCallback receives neither onStart nor
        // onFail.
        if (ApkInstaller.isInstalled(context)){

            if(loginCallback!=null){
                loginCallback.onStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            requestWechatAuth(context, new VideoCallbackAdapter(){

                @Override
                public void onResult(LoginSession userInfo) {
                    super.onResult(userInfo);
                }

                @Override
                public void onFail(String error) {
                    super.onFail(error);
                    if (loginCallback != null) {
                        loginCallback.onFail();
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    if (loginCallback != null) {
                        loginCallback.onFail();
                    }
                }
            });
        }
    }

    /**
     * INSTANCE is built when this nested class is first loaded, not when LoginProvider itself is
     * loaded.
     */
    private static class SingletonHolder {
        private static final LoginProvider INSTANCE = new LoginProvider();
    }
}
