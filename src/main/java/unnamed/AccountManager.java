/*
 * Keeps the signed-in account profile (AccountInfo) and membership profile (UserInfo) in one
 * lazily created singleton. requestUserInfo and requestMemberInfo fetch a JSON response from
 * VipGiftApi, parse one nested field with fastjson, and cache the result both in a field and in an
 * MMKV store under a key built from a prefix plus a hash of a token. They then report to the
 * caller through DelayedRunner. getUserInfo and getMemberInfo return the cached object or try to
 * load it from MMKV. The login methods forward to LoginProvider, and updateStoredValue and
 * restoreSavedState write and read back a token in PreferenceStore.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.componentprovider.account.AccountInfoCallback;
import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.componentprovider.account.UserInfoCallback;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayCallback;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.HashUtils;
import com.syvetor.basis.utils.MmkvHelper;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class AccountManager {
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * reference to a partly built object.
     */
    private static volatile AccountManager instance;
    private final IPushService pushService = ComponentProvider.ComponentHub.getInstance().getPushService();
    /**
     * Null until saveUserInfo sets it or getUserInfo loads it from MMKV; it is reset only when the
     * whole instance is released.
     */
    private AccountInfo userInfo;
    private UserInfo memberInfo;

    private AccountManager() {
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each building an instance.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the same class lock as getInstance. The next getInstance call builds a fresh manager,
     * so both cached profiles are dropped with it.
     */
    public static synchronized void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * The callback may be null. Success and server errors are posted through DelayedRunner, while
     * an exception thrown while issuing the request is reported directly on the calling thread.
     */
    public void requestUserInfo(final AccountInfoCallback userInfoCallback) {
        try {
            VipGiftApi.getInstance().requestUserInfo(response -> {
                // A missing field gives an empty string from optString, which fastjson parses to
                // null, so the error branch below handles it.
                AccountInfo accountInfo = JSON.parseObject(
                        response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        , AccountInfo.class
                );
                if (accountInfo == null) {
                    if (userInfoCallback != null) {
                        DelayedRunner.post(() -> userInfoCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return;
                }
                // Defaults to an empty string; saveUserInfo then falls back to the current
                // NetUtils token.
                String token = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // Saved before posting, so getUserInfo already returns the new object when
                // onSuccess runs.
                saveUserInfo(token, accountInfo);
                if (userInfoCallback != null) {
                    DelayedRunner.post(() -> userInfoCallback.onSuccess(accountInfo));
                }
            }, error -> {
                if (userInfoCallback != null) {
                    DelayedRunner.post(() -> userInfoCallback.onError(error.getMessage()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (userInfoCallback != null) {
                userInfoCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * Same flow as requestUserInfo, but it goes through requestWithUserToken and takes no token
     * from the response. saveMemberInfo always keys the cache by the current NetUtils token.
     */
    public void requestMemberInfo(final UserInfoCallback userInfoCallback) {
        try {
            VipGiftApi.getInstance().requestWithUserToken(response -> {

                final UserInfo memberInfo1 = JSON.parseObject(
                        response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        , UserInfo.class
                );
                if (memberInfo1 == null) {
                    if (userInfoCallback != null) {
                        DelayedRunner.post(() -> userInfoCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return;
                }
                saveMemberInfo(memberInfo1);
                if (userInfoCallback != null) {
                    DelayedRunner.post(() -> userInfoCallback.onSuccess(memberInfo1));
                }
            }, error -> {
                if (userInfoCallback != null) {
                    DelayedRunner.post(() -> userInfoCallback.onError(error.getMessage()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (userInfoCallback != null) {
                userInfoCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Each of the three WeChat results is passed straight to callback, which must be non-null
     * because it is called without a check.
     */
    public void login(final Context context, final VideoCallback callback) {
        LoginProvider.getInstance().requestWechatAuth(context, new VideoCallback() {
            @Override
            public void onResult(LoginSession session) {
                callback.onResult(session);
            }

            @Override
            public void onFail(String message) {
                callback.onFail(message);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    /**
     * Same pass-through as login, for Alipay authorization; callback must also be non-null here.
     */
    public void loginWithAlipay(final Context context, final AlipayCallback callback) {
        LoginProvider.getInstance().requestAlipayAuth(context, new AlipayCallback() {
            @Override
            public void onResult(AlipayAuthBean session) {
                callback.onResult(session);
            }

            @Override
            public void onFail(String message) {
                callback.onFail(message);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    /**
     * Clears the user id in WebViewHelper first, then asks the account service to log out.
     */
    private void logout() {
        WebViewHelper.clearUserId();
        ComponentProvider.ComponentHub.getInstance().getAccountService().logout();
    }

    /**
     * If the stored value is null or empty, the store is read exactly once more after 2000 ms.
     * Whatever that read gives is passed on, even if it is still null.
     */
    public void restoreSavedState() {
        try {
            String spToken = PreferenceStore.open(ApkInstaller.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
            if (TextUtils.isEmpty(spToken)) {
                // Nothing stored yet: read again after a short delay
                DelayedRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String spStr = PreferenceStore.open(ApkInstaller.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
                        // The delayed read is not checked, so onMessage can receive null or an
                        // empty string.
                        onMessage(spStr);
                    }
                }, 2000L);
            } else {
                onMessage(spToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onMessage(final String ptoken) {

    }

    /**
     * A null value returns without writing anything. An empty string is still stored but never
     * tracked. For example, saving "abc" while the token service reports "xyz" sends the tracking
     * event and then stores "abc". Saving "xyz" only stores it.
     */
    public void updateStoredValue(final String saveToken) {
        if (saveToken == null) {
            return;
        }
        String tempToken = ComponentProvider.ComponentHub.getInstance().getTokenService().getToken();

        if (!TextUtils.isEmpty(saveToken) && !saveToken.equals(tempToken)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), saveToken);
                SensorsDataAPI.sharedInstance()
                        .track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (Exception e) {
                // A failure while building or sending the event does not stop the write below.
                e.printStackTrace();
            }
        }
        PreferenceStore spHelper = PreferenceStore.edit(ApkInstaller.getContext());
        spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), saveToken);
        spHelper.apply();
    }

    /**
     * Lazy load: NetUtils must return a non-null token, since hashCode is called on it. A missing
     * MMKV entry gives null from getString, which parses to null. The method then returns null and
     * tries again on the next call.
     */
    public AccountInfo getUserInfo() {
        if (userInfo == null) {
            String token = NetUtils.getToken(AppContext.get());
            userInfo = JSON.parseObject(MmkvHelper.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + token.hashCode(), null), AccountInfo.class);
        }
        return userInfo;
    }

    /**
     * The caller passes a non-null accountInfo, which is needed because userId is read from it
     * straight away. The field is set before the MMKV write, so the in-memory copy is updated even
     * if the write fails.
     */
    private void saveUserInfo(String tempToken, AccountInfo accountInfo) {
        userInfo = accountInfo;
        WebViewHelper.setUserId(userInfo.userId);
        MMKV kv = MmkvHelper.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String strUserInfo = JSON.toJSON(accountInfo).toString();
        if (TextUtils.isEmpty(tempToken)) {
            tempToken = NetUtils.getToken(AppContext.get());
        }
        // Key is the prefix plus HashUtils.hash of the token chosen above.
        kv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.hash(tempToken), strUserInfo);
    }
    
    /**
     * Same lazy load as getUserInfo, but for UserInfo and its own MMKV store and key prefix.
     */
    public UserInfo getMemberInfo() {
        if (memberInfo == null) {
            String token = NetUtils.getToken(AppContext.get());
            memberInfo = JSON.parseObject(MmkvHelper.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + token.hashCode(), null), UserInfo.class);
        }
        return memberInfo;
    }
    
    /**
     * Unlike saveUserInfo, this always uses the current NetUtils token and its String.hashCode for
     * the key, so that token must be non-null.
     */
    private void saveMemberInfo(UserInfo memberInfo1) {
        this.memberInfo = memberInfo1;
        MMKV kv = MmkvHelper.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String strUserInfo = JSON.toJSON(this.memberInfo).toString();
        String tempToken = NetUtils.getToken(AppContext.get());
        kv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + tempToken.hashCode(), strUserInfo);
    }
}
