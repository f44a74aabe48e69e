/*
 * Downloads a file over HTTP on a pooled background thread and reports start, progress, completion
 * or error to listeners built for that request. start resolves the listeners and fills in a
 * default directory and file name before queuing the work, so download reads settled values.
 * Progress reports are throttled. Every callback after onStart goes through DelayedRunner.post.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.net.download.update.DownloadCreator;
import com.syvetor.basis.net.download.update.DownloadDirCreator;
import com.syvetor.basis.utils.ApkInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 安装包下载：先让配置里的各部分准备请求并给出监听，再在后台线程下载到文件，进度与结果回到主线程通知各监听。
 */
public class ApkDownloader {

    /**
     * Cached pool: each concurrent download runs on its own thread, and idle threads are reused
     * for later calls.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public ApkDownloader() {
    }

    private static class SingletonHolder {
        private static final ApkDownloader INSTANCE = new ApkDownloader();
    }

    public static ApkDownloader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void start(DownloadRequest request, DownloadConfig config) {
        Context context = ApkInstaller.getContext();
        List<DownloadListener> listeners = new ArrayList<>();
        // Each creator may return null to opt out of this request. Only non-null listeners receive
        // events.
        for (DownloadCreator creator : config.getCreators()) {
            DownloadListener listener = creator.create(context, request);
            if (listener != null) {
                listeners.add(listener);
            }
        }
        // Defaults are written into the request here, before the task is queued, so the background
        // thread reads the final dir and name.
        if (request.getDir() == null) {
            request.setDir(DownloadDirCreator.getDownloadDir(null));
        }
        if (request.getFileName() == null || request.getFileName().isEmpty()) {
            request.setFileName(DownloadDirCreator.getFileName(request.getUrl()));
        }
        // onStart is handed to the main thread before the download task is submitted.
        DelayedRunner.runOnMainThread(() -> {
            for (DownloadListener l : listeners) {
                l.onStart();
            }
        });
        // The same listener list is shared with the background task and is not changed after this
        // point.
        executor.execute(() -> download(request, listeners));
    }

    private void download(DownloadRequest request, List<DownloadListener> listeners) {
        HttpURLConnection connection = null;
        try {
            File dir = request.getDir();
            // A missing directory that cannot be created fails the download through onError, with
            // the directory path as the message.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException(dir.getAbsolutePath());
            }
            // The stored name is passed through getFileName once more before the target file is
            // created.
            File file = new File(dir, DownloadDirCreator.getFileName(request.getFileName()));
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.connect();
            // Any non-2xx status fails. For example, 404 / 100 is 4 and throws, while 200 and 206
            // both give 2 and pass.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException(String.valueOf(connection.getResponseCode()));
            }
            // HttpURLConnection returns -1 here when the server sends no length.
            long total = connection.getContentLengthLong();
            long current = 0;
            long lastNotified = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    // Reports once at least 64 KiB (65,536 bytes) have arrived since the last
                    // report, or exactly at the end. With full 8,192-byte reads that is every
                    // eighth read, at 65,536, then 131,072, and so on. When total is -1 the end
                    // check never matches, so only the threshold triggers reports.
                    if (current - lastNotified >= 64 * 1024 || current == total) {
                        lastNotified = current;
                        // Copied into an effectively final local so the posted lambda keeps this
                        // value, not the counter that keeps growing.
                        final long c = current;
                        DelayedRunner.post(() -> {
                            for (DownloadListener l : listeners) {
                                l.onProgress(c, total);
                            }
                        });
                    }
                }
            }
            // Posted only after try-with-resources has closed both streams, so the file is closed
            // when onComplete runs.
            DelayedRunner.post(() -> {
                for (DownloadListener l : listeners) {
                    l.onComplete(file);
                }
            });
        } catch (Exception e) {
            // Any exception, including the IOExceptions thrown above, reaches every listener as
            // onError.
            DelayedRunner.post(() -> {
                for (DownloadListener l : listeners) {
                    l.onError(e);
                }
            });
        } finally {
            // Runs on success and failure alike, but only once a connection was opened.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
