/*
 * Downloads files through the system DownloadManager, installs each finished download this
 * instance enqueued, and launches a package once it is added if its key was marked for
 * auto-install. download runs enqueueDownload on a new thread, which records the id and, for a
 * non-empty key, maps the id to the key in pendingKeys and, with autoInstall, installKeys. The
 * completion receiver installs and drops the pending key, and the package receiver launches and
 * drops the install key. When both lists empty, unregisterAndClear removes the receivers, clears
 * all state and nulls the singleton, so the next getInstance starts afresh.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.constants.PathConstants;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {

    /**
     * Declared volatile so that the unlocked null check in getInstance sees a fully built instance
     * that another thread wrote.
     */
    private static volatile DownloadHelper instance;

    private Context context;
    /**
     * Fetched lazily in enqueueDownload. The completion receiver also reads it to query the
     * finished download.
     */
    private DownloadManager downloadManager;
    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver packageReceiver;

    // 使用线程安全的集合
    private List<String> pendingKeys;          // 下载中 keys
    /**
     * These keys are compared with the package name from the package broadcast, so a key must
     * equal that package name for the package to be launched.
     */
    private List<String> installKeys;          // 安装中 keys
    /**
     * The completion receiver gets only a download id and uses this map to find the key to drop
     * from pendingKeys. Entries are removed only when all state is cleared.
     */
    private ConcurrentHashMap<Long, String> keysById; // downloadId 对应 key
    /**
     * Only a completion whose id is found in this set gets its file installed.
     */
    private Set<Long> downloadIds;             // 本实例发起的 downloadId

    private DownloadHelper(Context context) {
        // Both receivers are registered and unregistered on this one stored context, which is
        // taken from the application rather than the caller.
        this.context = context.getApplicationContext();
        this.pendingKeys = Collections.synchronizedList(new ArrayList<String>());
        this.installKeys = Collections.synchronizedList(new ArrayList<String>());
        this.keysById = new ConcurrentHashMap<>();
        this.downloadIds = Collections.synchronizedSet(new HashSet<Long>());
        // The receivers are registered as soon as the instance exists and stay registered until
        // unregisterAndClear.
        registerReceivers();
    }

    public static DownloadHelper getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        // The second check inside the lock stops two threads that both saw null from each building
        // an instance with its own receivers.
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        DownloadHelper result = instance;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1694698020613L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void registerReceivers() {
        long startTime = System.currentTimeMillis();
        // 收到广播后启动需要自动打开的应用
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                long startTime = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Uri data = intent.getData();
                    // The scheme-specific part of the data URI is taken as the package name.
                    // Packages not in installKeys are ignored.
                    String pkg = data.getSchemeSpecificPart();
                    if (installKeys.contains(pkg)) {
                        PackageUtils.launchApp(ctx, pkg);
                        installKeys.remove(pkg);
                        // A launch ends that key's auto-install entry, which may be the last
                        // outstanding key.
                        resetIfIdle();
                    }
                }
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1694698020613L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, filter);

        // 收到广播后安装下载好的文件
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                long startTime = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    // remove both tests ownership and consumes it, so a repeated broadcast for the
                    // same id finds nothing and does not install twice.
                    boolean ownDownload = downloadIds.remove(downloadId);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    String filePath = null;
                    Cursor cur = null;
                    try {
                        cur = downloadManager.query(query);
                        if (cur.moveToFirst()) {
                            // Above API 23 the path comes from a URI column parsed with
                            // Uri.getPath. Older versions read a path string directly from another
                            // column.
                            if (Build.VERSION.SDK_INT > 23) {
                                String uriString = cur.getString(cur.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                if (uriString != null) {
                                    filePath = Uri.parse(uriString).getPath();
                                }
                            } else {
                                filePath = cur.getString(cur.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cur != null) {
                            cur.close();
                        }
                    }
                    // Every own download with a resolved path is installed, whatever autoInstall
                    // was. autoInstall only decides whether the package is launched afterwards.
                    if (ownDownload && filePath != null) {
                        PackageUtils.installApk(context, new File(filePath));
                    }
                    // A download started without a key has no entry here, so key is null and
                    // nothing is removed. resetIfIdle still runs, so if no keyed work remains,
                    // that completion alone unregisters the receivers and drops the instance.
                    String key = keysById.get(downloadId);
                    pendingKeys.remove(key);
                    resetIfIdle();
                }
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1694698020613L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1694698020613L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns at once. Each call starts its own thread, so the id and keys are recorded after this
     * method returns and calls may finish in any order.
     */
    public void download(final String title, final String url, final String key, final boolean autoInstall) {
        long startTime = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                enqueueDownload(title, url, key, autoInstall);
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1694698020613L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).start();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1694698020613L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void enqueueDownload(String title, String url, String key, boolean autoInstall) {
        long startTime = System.currentTimeMillis();
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Uri uri;
        try {
            uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // A null title falls back to the current epoch-millisecond count as the file name.
            String fileName = title != null ? title : String.valueOf(System.currentTimeMillis());
            // The suffix is appended only when the name does not already end with it, so a title
            // that already carries it is not doubled.
            String apkName = fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? fileName : fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
            // The file goes to the public external directory named by PathConstants.APPS_KEY.
            request.setDestinationInExternalPublicDir(PathConstants.APPS_KEY, apkName);
            request.setDescription((title != null ? title : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            // The id is recorded before any key, so the completion receiver treats this download
            // as its own and installs it.
            downloadIds.add(downloadId);
            // With a null or empty key the download is still installed on completion. It adds
            // nothing to either list, so it neither keeps the receivers registered nor leads to a
            // launch.
            if (!TextUtils.isEmpty(key)) {
                keysById.put(downloadId, key);
                pendingKeys.add(key);
                // A key in installKeys keeps the helper alive after the download completes, until
                // the matching package broadcast arrives.
                if (autoInstall) {
                    installKeys.add(key);
                }
            }
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    ToastUtils.makeText(context, title + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    long endTime = System.currentTimeMillis();
                    long cost = endTime - startTime;
                    if (cost > 1694698020613L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1694698020614L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 检查是否都完成，取消注册并清理实例
    private void resetIfIdle() {
        long startTime = System.currentTimeMillis();
        // Both lists must be empty. A finished download that still awaits its package-added
        // broadcast keeps the receivers registered.
        if (pendingKeys.isEmpty() && installKeys.isEmpty()) {
            unregisterAndClear();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1694698020614L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 取消注册并清理
    private void unregisterAndClear() {
        long startTime = System.currentTimeMillis();
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this must run at most once per instance.
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingKeys.clear();
        installKeys.clear();
        keysById.clear();
        downloadIds.clear();
        // Clearing instance lets release() skip this instance later and makes the next getInstance
        // create and register a new one.
        instance = null;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1694698020614L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 手动释放方法
    public static void release() {
        long startTime = System.currentTimeMillis();
        // After an automatic reset, instance is null, so release does nothing and no receiver is
        // unregistered twice.
        if (instance != null) {
            instance.unregisterAndClear();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1694698020614L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
