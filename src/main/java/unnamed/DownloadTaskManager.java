/*
 * Queues file downloads through the system DownloadManager, installs each one it enqueued once it
 * completes, and tears itself down when nothing is pending. download starts a thread that runs
 * enqueueDownload, which records the system id and, if a name is given, tracks that name in
 * downloadNames and optionally persistentNames. The completion receiver handles only its own ids,
 * installs the file and drops the name. The package receiver removes persistent names and deletes
 * their file. When both name lists are empty, reset unregisters both receivers, clears all state
 * and nulls the singleton, so the next getInstance builds a fresh manager.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.DownloadFileUtils;
import com.syvetor.basis.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object; reset
     * sets it back to null.
     */
    private static volatile DownloadTaskManager instance;
    /**
     * Relative folder under the app's external files directory, used both for the path cleared
     * before enqueueing and as the request destination.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Names of downloads still in flight; checkIdle waits for this list and persistentNames to
     * both drain.
     */
    private List<String> downloadNames;
    /**
     * Names kept after their download completes, removed only when the package receiver sees a
     * matching package name.
     */
    private List<String> persistentNames;
    /**
     * Lets the completion receiver find which name to remove for a finished id; ids enqueued
     * without a name have no entry.
     */
    private ConcurrentHashMap<Long, String> idToName;
    /**
     * Ids this instance enqueued; completion broadcasts for any other id are ignored.
     */
    private Set<Long> enqueuedIds;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;

    /**
     * Keeps the application context so the singleton holds no Activity, and registers both
     * receivers before any download is enqueued.
     */
    private DownloadTaskManager(Context context){
        this.context = context.getApplicationContext();
        downloadNames = Collections.synchronizedList(new ArrayList<>());
        persistentNames = Collections.synchronizedList(new ArrayList<>());
        idToName = new ConcurrentHashMap<>();
        enqueuedIds = Collections.synchronizedSet(new HashSet<>());
        registerReceivers();
    }

    /**
     * The context passed on later calls is ignored until reset clears the instance.
     */
    public static DownloadTaskManager getInstance(Context context){
        if(instance == null){
            synchronized (DownloadTaskManager.class){
                if(instance == null){
                    instance = new DownloadTaskManager(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers(){
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
                // The package name comes from the scheme-specific part of the intent's data URI.
                if(intent.getAction().equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String currentPackageName = intent.getData().getSchemeSpecificPart();
                    // Cleanup fires only when a persisted download name equals the package name,
                    // so callers must pass matching names for this to work.
                    if(persistentNames.contains(currentPackageName)) {
                        DownloadFileUtils.delete(context, currentPackageName);
                        persistentNames.remove(currentPackageName);
                        checkIdle();
                    }
                }
            }
        };
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageFilter.addDataScheme(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, packageFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
                if(intent.getAction().equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    long downloadId = intent.getLongExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    // remove returns false for ids not enqueued here or already handled, so each
                    // id is processed at most once.
                    if(!enqueuedIds.remove(downloadId)){
                        return;
                    }
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String filePath = null;
                    try {
                        cursor = downloadManager.query(query);
                        // An empty cursor, or an exception caught below, leaves filePath null and
                        // skips installation, but the name is still removed afterwards.
                        if (cursor.moveToFirst()) {
                            filePath = cursor.getString(cursor.getColumnIndex(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if(filePath != null){
                        ApkInstaller.install(filePath, DownloadTaskManager.this.context);
                    }
                    // With no recorded name this is null, and removing null from the list just
                    // returns false.
                    String downloadName = idToName.get(downloadId);
                    DownloadTaskManager.this.downloadNames.remove(downloadName);
                    checkIdle();
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Returns immediately; each call spawns its own thread, so failures surface only as a toast.
     */
    public void download(final String fileName, final String url, final String downloadName, boolean persist){
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(fileName, url, downloadName, persist);
            }
        }).start();
    }

    private void enqueueDownload(final String fileName, final String downloadUrl, String downloadName, boolean persist){
        // Fetched on first enqueue; the completion receiver also reads this field.
        if(downloadManager == null){
            downloadManager = (DownloadManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try{
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // 保存的文件名
            String realFileName = fileName == null ? String.valueOf(System.currentTimeMillis()) : fileName;
            if(!realFileName.endsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))){
                realFileName += com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // If getExternalFilesDir returns null, the resulting exception is caught below and
            // reported by toast.
            File mfile = context.getExternalFilesDir(downloadDir + File.separator + realFileName);
            if(mfile.exists()){
                mfile.delete();
            }
            request.setDestinationInExternalFilesDir(context, downloadDir, realFileName);
            // 下载时，通知栏显示途中
            request.setDescription((fileName == null ? "" : fileName) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 媒体扫描
            request.allowScanningByMediaScanner();
            // 设置可见和可管理
            request.setVisibleInDownloadsUi(true);
            //Enqueue a new download and Return an ID for the download, unique across the system.
            // This ID is used to make future calls related to this download.
            long downloadId = downloadManager.enqueue(request);
            // Recorded even without a name, so completion still triggers installation.
            enqueuedIds.add(downloadId);
            // Empty names skip tracking, so such downloads never hold off checkIdle.
            if(!TextUtils.isEmpty(downloadName)){
                idToName.put(downloadId, downloadName);
                downloadNames.add(downloadName);
                if(persist){persistentNames.add(downloadName);}
            }
        }catch (Exception e){
            // The toast is posted to the main looper because this code runs on the worker thread.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(context, fileName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Called after each removal from either list; reset happens only when both are empty.
     */
    private void checkIdle(){
        if(downloadNames.isEmpty() && persistentNames.isEmpty()){
            reset();
        }
    }

    /**
     * Nulling instance afterwards makes the next getInstance create and register a new manager.
     */
    private void reset(){
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        downloadNames.clear();
        persistentNames.clear();
        idToName.clear();
        enqueuedIds.clear();
        instance = null;
        return;
    }

    /**
     * Tears the manager down even while downloads are pending; their completion broadcasts are
     * then no longer received.
     */
    static public void release(){
        if(instance != null){
            instance.reset();
        }
    }
}
