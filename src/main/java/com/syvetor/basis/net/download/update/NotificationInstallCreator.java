/*
 * Supplies a download listener that, when the file is complete, posts a notification titled with
 * the request's file name; tapping it opens the system installer. Start, progress and error events
 * do nothing. The install intent, its URI and its permissions are built the same way as in
 * ApkInstaller.install.
 */
package com.syvetor.basis.net.download.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.DownloadListener;
import unnamed.DownloadRequest;

/**
 * Posts a notification when the download is done; tapping it opens the installer.
 */
public class NotificationInstallCreator implements DownloadCreator {

    private static final String CHANNEL_ID = "apk_download";

    @Override
    public DownloadListener create(final Context context, final DownloadRequest request) {
        return new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onComplete(File file) {
                notifyInstall(context, request, file);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        };
    }

    private static void notifyInstall(Context context, DownloadRequest request, File file) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Android 8.0 and later require a channel; creating one with an existing id again does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The file's hash is both the request code and the notification id. A later download to
        // the same path therefore replaces the earlier notification and its pending intent instead
        // of adding another.
        PendingIntent pending = PendingIntent.getActivity(context, file.hashCode(), install, PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        // The app's own icon serves as the small icon, and auto-cancel removes the notification
        // once it is tapped.
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(request.getFileName())
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(file.hashCode(), builder.build());
    }
}
