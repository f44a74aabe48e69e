/*
 * Declares the calls that a cocos page can make through a dsbridge JavaScript bridge, together
 * with static helpers that do the actual work. Each helper reads its arguments from the JSONObject
 * the page sent, calls Android, ARouter or app services, and answers in one of two ways: it
 * returns a value directly, or it passes JSON text to the CompletionHandler. Keys and labels are
 * produced by StringDecoder at each use. The loading-dialog helpers depend on the caller keeping
 * the dialog that sShowLoading returns and later passing it to sHideLoading.
 */
package com.syvetor.web.cocos.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.download.update.ApkInstallCreator;
import com.syvetor.basis.net.download.update.DefaultDownloadCreator;
import com.syvetor.basis.net.download.update.DownloadDirCreator;
import com.syvetor.basis.net.download.update.ListenerCreator;
import com.syvetor.basis.net.download.update.NotificationInstallCreator;
import com.syvetor.basis.net.download.update.ProgressDialogCreator;
import com.syvetor.basis.utils.ActivityWatcher;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.BrowserUtils;
import com.syvetor.basis.utils.CompressUtils;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.NotchUtils;
import com.syvetor.basis.utils.ToastUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApkDownloader;
import unnamed.CacheStore;
import unnamed.DelayedRunner;
import unnamed.DownloadConfig;
import unnamed.DownloadListener;
import unnamed.DownloadRequest;
import unnamed.TaskRunner;

import wendu.dsbridge.CompletionHandler;

/**
 * cocos 静态方法
 */
public interface ICocosBridgeHandle {



    //close
    void close(JSONObject object);

    void enableOnBackpressed(JSONObject object);

    void enableOnResumeOnPause(JSONObject object);

    void getNetworkStateCompletionHandler(JSONObject object, CompletionHandler handler);

    String getPheadString(JSONObject object);

    // 隐藏广告view
    void hideAdView(JSONObject object);


    boolean isCloseAd(JSONObject object);

    //调用系统浏览器
    static void sOpenByBrowser(Context context, JSONObject object, CompletionHandler handler) {
        // The handler always completes with a JSON object holding a single boolean that says
        // whether BrowserUtils opened the URL. If put throws, the exception is only printed and
        // the handler still completes, possibly with an empty object.
        String url = object.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        JSONObject retJson = new JSONObject();
        try {
            if (BrowserUtils.openUrl(context, url)) {
                retJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), true);
            } else {
                retJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(retJson.toString());
    }

    //网络判断无网弹窗
    static void sShowNoNetworkDialog(Context context, CompletionHandler handler) {
        // The page receives an empty JSON object, "{}", only when the dialog service invokes the
        // callback, so the reply comes after the dialog, not immediately.
        ComponentProvider.Instance.get().getNetworkDialogService()
                .showNoNetworkDialog(context, () -> handler.complete(new JSONObject().toString()));
    }


    /**
     * 9 is ConnectivityManager.TYPE_ETHERNET. A missing service, network info or state each yields
     * false. Otherwise the result is true only for CONNECTED or CONNECTING, because connected
     * stays false.
     */
    static boolean isEthernet() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        boolean connected = false;
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getNetworkInfo(9);
        if (networkInfo == null) {
            return false;
        }
        NetworkInfo.State state = networkInfo.getState();
        if (state == null) {
            return false;
        }
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING ? true : connected;
    }

    /**
     * Returns null both when the connectivity service is unavailable and when there is no active
     * network.
     */
    static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }

    /**
     * Classifies the connection into one label. No connection gives ""; Ethernet is checked before
     * anything else. Type 1 is TYPE_WIFI, type 0 is TYPE_MOBILE, and any other type gets its own
     * label. If the active network is null or unavailable, state keeps its initial value. The
     * result is wrapped in a JSON object under a single key.
     */
    static String sGetNetworkState() {
        String state = StringDecoder.decode(new byte[]{},
                new byte[]{});
        if (NetworkUtils.isConnected()) {
            if (isEthernet()) {
                state = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    if (activeNetworkInfo.getType() == 1) {
                        state = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    } else if (activeNetworkInfo.getType() == 0) {
                        // Mobile subtypes are TelephonyManager network-type codes, sorted into
                        // four groups. For example, 13 is NETWORK_TYPE_LTE and shares a label with
                        // 18, while 20 is NETWORK_TYPE_NR and has a label of its own.
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                state = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                state = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            case 13:
                            case 18:
                                state = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            case 20:
                                state = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            default:
                                {
                                    // Codes not listed in the cases fall back to comparing the
                                    // subtype name, ignoring case, against three names. A match
                                    // selects the second label and no match selects the first.
                                    String subtypeName = activeNetworkInfo.getSubtypeName();
                                    state = !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            && !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            && !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            ? StringDecoder.decode(new byte[]{},
                                            new byte[]{})
                                            : StringDecoder.decode(new byte[]{},
                                            new byte[]{});
                                    break;
                                }
                        }
                    } else {
                        state = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }
                }
            }
        } else {
            state = "";
        }
        JSONObject retJson = new JSONObject();
        try {
            retJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retJson.toString();
    }

    /**
     * A null object or an empty text skips the toast. The toast is built and shown inside the
     * runnable given to DelayedRunner.post, so it appears when that runner executes it, not during
     * this call.
     */
    static void sTosat(JSONObject object) {
        if (object == null) {
            return;
        }
        String text = object.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        DelayedRunner.post(() -> ToastUtils.makeText(ApkInstaller.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    /**
     * An empty path does nothing. The boolean defaults to false when absent, which uses plain
     * navigation. When it is true, ARouter reports through callback with a null context. Routing
     * exceptions are printed and not rethrown.
     */
    static void sLaunch(JSONObject object, NavCallback callback) {
        if (object == null) {
            return;
        }
        String path = object.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        boolean withCallback = object.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(path));
            if (withCallback) {
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These three storage helpers hand the whole request object to CacheStore, which picks out the
     * key and value itself.
     */
    static String sGetItem(JSONObject object) {
        return CacheStore.getCachedValue(object);
    }

    static boolean sSetItem(JSONObject object) {
        return CacheStore.saveValue(object);
    }

    static void sRemoveItem(JSONObject object) {
        CacheStore.removeValue(object);
    }

    /**
     * Reuses the dialog passed in if there is one. Otherwise it creates one on the Activity behind
     * context, or on the top activity if context has none. With no activity it shows nothing and
     * returns null. A null object leaves the image and cancelable settings untouched; when
     * present, absent fields default to an empty image URL and not cancelable.
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog dialog, JSONObject object) {
        if (dialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityWatcher.getInstance().getTopActivity();
            }
            if (activity != null) {
                dialog = new LoadingV2Dialog(activity);
            }
        }
        if (dialog != null) {
            if (object != null) {
                String imageUrl = object.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), "");
                boolean cancelable = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                dialog.setImageUrl(imageUrl);
                dialog.setCancelable(cancelable);
            }
            dialog.show();
        }
        return dialog;
    }

    /**
     * Null-safe, so it can be called even when sShowLoading found no activity and returned null.
     */
    static void sHideLoading(LoadingV2Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    static double sNotchHeight(Activity activity) {
        // The notch height comes back in pixels and is converted to dp, so the page gets a
        // density-independent value as a double.
        return DensityUtils.px2dp(NotchUtils.getNotchHeight(activity));
    }

    static String sUserInfo() {
        // Serializes the user service's current user info with fastjson and returns the resulting
        // JSON text.
        return JSON.toJSONString(ComponentProvider.Instance.get().getUserService().getUserInfo());
    }

    static void sDownloadApk(JSONObject object) {
        // object must be non-null, because it is dereferenced without a check. The fields default
        // to not silent, an empty URL, and the current time in milliseconds as decimal text for
        // the file name. Unlike sDownloadApkByProgressRate, an empty URL still starts a download.
        boolean silent = object.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
        String url = object.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        String fileName = object.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}), String.valueOf(System.currentTimeMillis()));
        DownloadRequest request = new DownloadRequest();
        request.setSilent(silent);
        request.setUrl(url);
        request.setFileName(fileName);
        // The creators are added in a fixed order. The progress dialog is included only for
        // non-silent requests; the notification and install steps are added either way.
        DownloadConfig config = DownloadConfig.create();
        config.add(new DefaultDownloadCreator());
        if (!silent) {
            config.add(new ProgressDialogCreator());
        }
        config.add(new NotificationInstallCreator());
        config.add(new ApkInstallCreator());
        ApkDownloader.getInstance().start(request, config);
    }

    /**
     * Returns false for a null object or an empty package name without querying the package
     * manager.
     */
    static boolean sIsAppinstall(JSONObject object) {
        if (object == null) {
            return false;
        }
        String packageName = object.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return ApkInstaller.isAppInstalled(ApkInstaller.getContext(), packageName);
    }

    static void sDownloadApkByProgressRate(JSONObject object, CompletionHandler handler) {
        // The file name defaults to the URL, and the directory to a decoded default. An empty URL
        // starts nothing and never calls handler, so the page gets no reply.
        String url = object.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        String fileName = object.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}), url);
        String dir = object.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (!TextUtils.isEmpty(url)) {
            DownloadRequest request = new DownloadRequest();
            request.setSilent(false);
            request.setUrl(url);
            request.setFileName(fileName);
            DownloadConfig config = DownloadConfig.create();
            config.add(new DownloadDirCreator(dir));
            config.add(new ApkInstallCreator());
            // The listener reports a status number each time: 0 on start and 1 on progress, both
            // through setProgressData, which can be sent many times. 2 on completion and -1 on
            // error go through complete, which ends the call.
            config.add(new ListenerCreator(new DownloadListener() {
                @Override
                public void onStart() {
                    JSONObject retJson = new JSONObject();
                    try {
                        retJson.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(retJson.toString());
                }

                @Override
                public void onComplete(File file) {
                    JSONObject retJson = new JSONObject();
                    try {
                        retJson.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(retJson.toString());
                }

                @Override
                public void onProgress(long current, long total) {
                    JSONObject retJson = new JSONObject();
                    // For example, current 512 and total 2048 give a ratio of 0.25, and 25.0 is
                    // formatted with a suffix appended. A ratio above 1, including infinity when
                    // total is 0 and current is positive, takes the fixed label instead.
                    double ratio = (double) current / total;
                    String percent = ratio > 1.0
                            ? StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            : String.format(StringDecoder.decode(new byte[]{},
                            new byte[]{}), Double.valueOf(ratio * 100.0))
                            + StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        retJson.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), current);
                        retJson.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), total);
                        retJson.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), percent);
                        retJson.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(retJson.toString());
                }

                @Override
                public void onError(Throwable throwable) {
                    JSONObject retJson = new JSONObject();
                    try {
                        retJson.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(retJson.toString());
                }
            }));
            ApkDownloader.getInstance().start(request, config);
        }
    }

    static void sDownloadApkFile(JSONObject object, CompletionHandler handler) {
        // A missing array means no task is started and handler is never called.
        JSONArray array = object.optJSONArray(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (array != null) {
            int length = array.length();
            // Directory listing and APK checks run on TaskRunner, off the calling thread. Any
            // exception, including a non-object array element, is printed and leaves handler
            // uncompleted.
            TaskRunner.getInstance().execute(() -> {
                try {
                    JSONArray downloaded = new JSONArray();
                    for (int index = 0; index < length; index++) {
                        JSONObject jsonObject = array.getJSONObject(index);
                        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        String fileName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                        // listFiles returns null when the directory does not exist. In that case
                        // the entry is simply not reported.
                        File[] files = DownloadDirCreator.getDownloadDir(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}))).listFiles();
                        if (files != null) {
                            for (File file : files) {
                                // Only the first file whose name matches is examined, and the loop
                                // breaks even if that APK is invalid. Entries that pass are added
                                // as the original request objects, in input order.
                                if (file.getName().equals(DownloadDirCreator.getFileName(fileName))
                                        && !file.isDirectory()) {
                                    if (ApkInstaller.isApkValid(ApkInstaller.getContext(), file.getAbsolutePath())) {
                                        downloaded.put(jsonObject);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    JSONObject retJson = new JSONObject();
                    retJson.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), downloaded);
                    handler.complete(retJson.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    static String sSaveDateForCompress(JSONObject object) {
        try {
            // A timestamp is added to the caller's own object, so the object stays changed after
            // this returns. The JSON text is compressed at level 3 and Base64-encoded with flag 2,
            // which is NO_WRAP, so there are no line breaks.
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), System.currentTimeMillis());
            byte[] compressed = CompressUtils.compress(object.toString().getBytes(), 3);
            return new String(Base64.encode(compressed, 2), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the plain JSON text is returned, and it may already include the added
            // timestamp.
            return object.toString();
        }
    }

    static void sVibrate(JSONObject object) {
        // The duration defaults to 500 ms when absent. The device only vibrates when hasVibrator
        // reports hardware; otherwise the call does nothing.
        int duration = object.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) ApkInstaller.getContext()
                .getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(duration);
        }
    }

    /**
     * These declarations pair by name with the static s-prefixed helpers above, for example
     * downloadApk with sDownloadApk and vibrate with sVibrate. The helpers take the Context,
     * Activity, dialog or callback that these bridge signatures do not carry.
     */
    void downloadApk(JSONObject object);

    void downloadApkByProgressRate(JSONObject object, CompletionHandler handler);

    void downloadedApkFileList(JSONObject object, CompletionHandler handler);

    String getItem(JSONObject object);

    void getLaunchStatus(JSONObject object, CompletionHandler handler);

    String getNetworkState(JSONObject object);

    void hideLoading(JSONObject object);

    boolean isAppInstall(JSONObject object);

    void launch(JSONObject object);

    void loadAdSdk(JSONObject object, CompletionHandler handler);

    void loadAdView(JSONObject object);

    double notchHeight(JSONObject object);

    void openByBrowser(JSONObject object, CompletionHandler handler);

    void removeItem(JSONObject object);

    String saveDateForCompress(JSONObject object);

    boolean setItem(JSONObject object);

    void showAd(JSONObject object);

    void showAdView(JSONObject object);

    void showLoading(JSONObject object);

    void showNoNetworkDialog(JSONObject object, CompletionHandler handler);

    void toast(JSONObject object);

    String userInfo(JSONObject object);

    void vibrate(JSONObject object);
}
