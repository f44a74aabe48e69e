/*
 * Bridges the Umeng social SDK to the app's VideoCallback for WeChat. authorize requests the
 * user's platform info, and revokeAuthorization deletes the stored OAuth grant. Each method
 * registers an anonymous UMAuthListener that translates SDK results: success becomes onResult, an
 * error becomes onFail with a message, and a user cancel becomes onComplete. Every callback use is
 * guarded by a null check, so with a null callback the SDK still runs but nothing is reported
 * back.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

/**
 * 微信授权
 */

public class WechatAuthHelper {


    public static void authorize(final Activity activity, final VideoCallback callback) {
        // Results arrive only through the listener below; the method itself returns nothing.
        UMShareAPI.get(activity).getPlatformInfo(activity,  SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data ) {
                // Each of the eleven values is looked up by its own key, and a key absent from
                // data leaves that value null because Map.get returns null.
                if (callback != null) {
                    LoginSession vipInfo = new LoginSession();
                    vipInfo.firstValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vipInfo.secondValue =  data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vipInfo.thirdValue =  data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vipInfo.fourthValue =  data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vipInfo.fifthValue =  data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vipInfo.sixthValue =  data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vipInfo.seventhValue =  data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vipInfo.eighthValue =  data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vipInfo.ninthValue =  data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vipInfo.tenthValue =  data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    vipInfo.eleventhValue =  data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onResult(vipInfo);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // The message joins two fixed parts with the numeric action code and the
                    // throwable's message, using an empty string when there is no throwable.
                    callback.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}) + action
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (t != null ? t.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // A cancel is not reported as a failure here; it maps to onComplete with no
                // result.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    public static void revokeAuthorization(final Activity activity, final VideoCallback callback) {
        UMShareAPI.get(activity).deleteOauth(activity,  SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (callback != null) {
                    // Revocation has no payload, so success is signalled with a null LoginSession;
                    // the cast fixes the argument's type for the onResult call.
                    callback.onResult((LoginSession) null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // Unlike authorize, this error message carries neither the action code nor the
                    // throwable's text.
                    callback.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    // As in authorize, a user cancel maps to onComplete.
                    callback.onComplete();
                }
            }
        });
    }


}
