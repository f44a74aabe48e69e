/*
 * Obtains a device identifier from the cn.shuzilm.core.Main SDK at startup, checks it, publishes
 * it to AdCoreContext and submits it to the user service, saving it to a PreferenceStore once that
 * submission succeeds. init restores a previously saved value, sets up the SDK and starts an
 * asynchronous query whose callback, handleQueryId, validates the answer, retries once on a bad
 * one, and tells the configured FinishListener the outcome. When the user service has no
 * WeChat-style user info yet, the new id is parked in pendingCdid until flushPendingCdid is
 * called. The singleton's context, retryCount and pendingCdid carry this state between the
 * callbacks.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class CdidManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile CdidManager instance = null;
    /**
     * Stays null until init passes the app-key check; requestQueryId and onCdidUpdated both depend
     * on it.
     */
    private Context context;
    /**
     * Incremented only on invalid responses and never reset in this class, so at most one retry
     * happens for the life of the singleton.
     */
    private int retryCount = 0;  // 重试次数
    //在微信没有获取之前，存储一下id
    private String pendingCdid ;


    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from each creating one.
     */
    public static CdidManager getInstance() {
        long j = System.currentTimeMillis();
        if (instance == null) {
            synchronized (CdidManager.class) {
                if (instance == null) {
                    instance = new CdidManager();
                }
            }
        }
        long x = System.currentTimeMillis() - j;
        if (x > 1694698020674L) {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Without a cdid app key, init reports failure (false, null) to the config's listener and
     * returns before context is set or the SDK is touched, so no query ever runs.
     */
    public void init(Application application, AdConfig configuration) {
        long j = System.currentTimeMillis();
        String appKey = configuration.getCdidAppKey();
        if (TextUtils.isEmpty(appKey)) {
            FinishListener finishListener = configuration.getCdidFinishListener();
            if (finishListener != null) {
                finishListener.onFinished(false, null);
            }
            AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long x = System.currentTimeMillis() - j;
            if (x > 1694698020674L) {
                System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Must be set before requestQueryId, because the SDK query and the later PreferenceStore
        // write both use this context.
        context = application;
        PreferenceStore preferenceStore = new PreferenceStore(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Restores an id saved by an earlier successful submission, so AdCoreContext has a value
        // before the asynchronous SDK answer arrives.
        String string = preferenceStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(string)) {
            AdCoreContext.setCdid(string);
        }
        //初始化第三方数盟信息
        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns before the answer arrives; the result comes back through handleQueryId.
        requestQueryId();
        long x = System.currentTimeMillis() - j;
        if (x > 1694698020674L) {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestQueryId() {
        long j = System.currentTimeMillis();
        // The lambda sends the SDK's string answer to handleQueryId, where all validation and
        // retry logic lives.
        Main.getQueryID(context, AdCoreContext.getAppKey(), null, 1, s -> handleQueryId(s));
        long x = System.currentTimeMillis() - j;
        if (x > 1694698020674L) {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An answer is valid only if it is non-empty and, after trimming, has at least one character
     * other than '0': "0000" and "   " are invalid, " 00a0 " is valid.
     */
    private void handleQueryId(String response) {
        long j = System.currentTimeMillis();
        boolean bVaildatecdid = true;
        if (TextUtils.isEmpty(response)) {
            bVaildatecdid = false;
        } else {
            //验证id是否是全部等于0，如果等于0，就说明是false
            bVaildatecdid = false;
            char[] charArray = response.trim().toCharArray();
            for (char c2 : charArray) {
                if (c2 != '0') {
                    bVaildatecdid = true;
                    break;
                }
            }
        }
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        if (!bVaildatecdid) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
            // The toast is shown only in debug builds with a network connection; the error is
            // logged in every case.
            if (AdCoreContext.isDebug() && DeviceInfo.isNetworkConnected(context)) {
                ToastUtils.show(context, error, true);
            }
            //如果检查是第一次获取，再尝试获取一次
            if (++retryCount <= 1) {
                // On the first failure retryCount goes from 0 to 1, so the query is repeated and
                // the return skips the listener; on a second failure it reaches 2, and control
                // falls through so the listener gets false.
                requestQueryId();
                long x = System.currentTimeMillis() - j;
                if (x > 1694698020674L) {
                    System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            updateCdid(response);
        }

        // The listener is read from AdCoreContext's config, not the configuration passed to init,
        // and is called before any server submission started by updateCdid finishes.
        FinishListener finishListener = AdCoreContext.getConfig().getCdidFinishListener();
        if (finishListener != null) {
            finishListener.onFinished(bVaildatecdid, AdCoreContext.getUserInfo().getCdid());
        }
        long x = System.currentTimeMillis() - j;
        if (x > 1694698020674L) {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * An id equal to the current one is only logged and never resubmitted. A new id is published
     * to AdCoreContext at once. If getWxUserInfo returns null, it is held in pendingCdid,
     * overwriting any earlier held id, and is not sent.
     */
    private void updateCdid(String response) {
        long j = System.currentTimeMillis();

        if (!response.equals(AdCoreContext.getUserInfo().getCdid())) {
            AdCoreContext.setCdid(response);
            if (ServiceLocator.getService(IUserService.class).getWxUserInfo() == null) {
                AppLog.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
               pendingCdid = response;
                long x = System.currentTimeMillis() - j;
                if (x > 1694698020674L) {
                    System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            handleCdid(response);
        } else {
            AppLog.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long x = System.currentTimeMillis() - j;
        if (x > 1694698020674L) {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns as soon as the request is issued; success and failure arrive later through
     * onCdidUpdated and onCdidUpdateError.
     */
    private void handleCdid(String str) {
        long j = System.currentTimeMillis();

        ServiceLocator.getService(IUserService.class).updateUserCdid(str, jSONObject -> onCdidUpdated(str, jSONObject), volleyError -> onCdidUpdateError(volleyError));
        long x = System.currentTimeMillis() - j;
        if (x > 1694698020674L) {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //cdid的保留处理
    private void onCdidUpdated(String str, JSONObject jSONObject) {
        // Runs only after the user service reports success, so only accepted ids are saved
        // locally; the response object is not read.
        long j = System.currentTimeMillis();
        new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long x = System.currentTimeMillis() - j;
        if (x > 1694698020674L) {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the failed network response only; the id is neither saved nor queued again.
     */
    private static void onCdidUpdateError(VolleyError volleyError) {
        long j = System.currentTimeMillis();

        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.networkResponse);
        long x = System.currentTimeMillis() - j;
        if (x > 1694698020674L) {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    //把暂存的cdid更新到服务器
    public void flushPendingCdid() {
        // Intended for when user info becomes available. A null or empty pendingCdid makes it a
        // no-op. The field is cleared right after the asynchronous submission starts, so a later
        // call does not resend, and a failed submission is not requeued.
        long j = System.currentTimeMillis();
        if(!TextUtils.isEmpty(pendingCdid))
        {
            handleCdid(pendingCdid);
            pendingCdid = null;
        }
        long x = System.currentTimeMillis() - j;
        if (x > 1694698020674L) {
            System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
