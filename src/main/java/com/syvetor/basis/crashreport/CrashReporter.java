/*
 * init wraps whatever default uncaught-exception handler was installed before. On a crash, it
 * saves the stack trace as crash_<millis>.txt under the app's files directory, posts the
 * notification, and then calls the earlier handler so the usual crash handling still runs. A
 * failure while saving or notifying is only logged. ReportTask is an inner class, so it is created
 * through the singleton instance, and it needs setCrashReportPath before start.
 */
package com.syvetor.basis.crashreport;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.syvetor.bugly.BuglyHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Crash reports: {@link #init} catches an uncaught exception, writes its report to a file and posts notification 1008
 * that opens {@link CrashReportDialog} with the report's path; {@link ReportTask} sends a report the user agreed to
 * send: it reads the file and hands it to the crash service (Bugly), off the main thread, then deletes the file.
 */
public class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    private static final int NOTIFICATION_ID = 1008;
    private static final String CHANNEL_ID = "crash_report";

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void init(final Context context) {
        // Captured before it is replaced so the chain can continue; when there was no earlier
        // handler, nothing more is called after the report is written.
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                // The millisecond timestamp puts each crash in its own file, so a later crash does
                // not overwrite a report that was not sent yet.
                File report = new File(context.getFilesDir(), "crash_" + System.currentTimeMillis() + ".txt");
                try (FileOutputStream out = new FileOutputStream(report)) {
                    out.write(Log.getStackTraceString(throwable).getBytes(StandardCharsets.UTF_8));
                }
                notifyReport(context, report.getAbsolutePath());
            } catch (Exception e) {
                CrashLogger.e(CrashReporter.class.getSimpleName(), "", e);
            }
            if (next != null) {
                next.uncaughtException(thread, throwable);
            }
        });
    }

    private void notifyReport(Context context, String path) {
        // the dialog reads the path under its (hidden) extra key
        Intent intent = new Intent(context, CrashReportDialog.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), path)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26; creating the channel again with the
            // same id on each crash does not add a second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
        }
        // Reusing id 1008 replaces any earlier crash notification, and request code 1008 with
        // FLAG_UPDATE_CURRENT makes the pending intent carry the newest report path.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }

    public class ReportTask extends Thread {

        private String crashReportPath;
        private Context context;

        public void setCrashReportPath(String crashReportPath) {
            this.crashReportPath = crashReportPath;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // Without a path, or when the path is no longer a regular file (for example, already
            // sent and deleted), the task ends quietly.
            if (crashReportPath == null) {
                return;
            }
            File report = new File(crashReportPath);
            if (!report.isFile()) {
                return;
            }
            try {
                String content = read(report);
                // The whole file text becomes the exception message. The file is deleted only
                // after the hand-off returns, so a read failure leaves it in place for a later
                // attempt.
                BuglyHelper.reportException(new CrashReportException(content));
                report.delete();
            } catch (IOException e) {
                CrashLogger.e(CrashReporter.class.getSimpleName(), String.valueOf(crashReportPath), e);
            }
        }

        private String read(File file) throws IOException {
            try (FileInputStream in = new FileInputStream(file)) {
                // The buffer is sized from the file length, and only the bytes actually read are
                // decoded; if the file is 100 bytes when measured but the stream ends after 60,
                // the result is 60 bytes of text.
                byte[] data = new byte[(int) file.length()];
                int offset = 0;
                while (offset < data.length) {
                    int n = in.read(data, offset, data.length - offset);
                    if (n < 0) {
                        break;
                    }
                    offset += n;
                }
                return new String(data, 0, offset, StandardCharsets.UTF_8);
            }
        }
    }

    /** The crash as the report file describes it. */
    static class CrashReportException extends Exception {
        CrashReportException(String report) {
            super(report);
        }
    }
}
