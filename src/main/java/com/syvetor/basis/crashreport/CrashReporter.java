package com.syvetor.basis.crashreport;

import android.content.Context;

import com.syvetor.bugly.BuglyHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Sends crash reports the user agreed to send: {@link ReportTask} reads the report written at the crash and hands it
 * to the crash service (Bugly), off the main thread, then deletes the file.
 */
public class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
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
            if (crashReportPath == null) {
                return;
            }
            File report = new File(crashReportPath);
            if (!report.isFile()) {
                return;
            }
            try {
                String content = read(report);
                BuglyHelper.reportException(new CrashReportException(content));
                report.delete();
            } catch (IOException e) {
                CrashLogger.e(CrashReporter.class.getSimpleName(), String.valueOf(crashReportPath), e);
            }
        }

        private String read(File file) throws IOException {
            try (FileInputStream in = new FileInputStream(file)) {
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
