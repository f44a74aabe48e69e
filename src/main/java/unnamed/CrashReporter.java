/*
 * Sets up crash reporting. init starts the basis crash reporter and the Bugly helper with the app
 * id, channel, device model, device and user ids. In debug builds its callback writes each crash's
 * type, message and stack to a log file. writeLog names a timestamped file in the directory from
 * getLogDir, which is built once and cached, and writeToStream writes a header and the date before
 * the content.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.bugly.BuglyHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.Map;

public class CrashReporter {
    private static final String crashDirName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built by getLogDir on the first debug crash and reused after that; it stays null until then.
     */
    private String logDir = null;

    private static class SingletonHolder {
        private static final CrashReporter INSTANCE = new CrashReporter();
    }

    public static CrashReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(String appId, String deviceId, String userId) {
        com.syvetor.basis.crashreport.CrashReporter.getInstance().init(ApkInstaller.getContext());
        BuglyHelper.init(ApkInstaller.getContext(), appId,
                ChannelHelper.getChannel(ApkInstaller.getContext()), Build.MODEL,
                deviceId, userId, AppContext.isDebug(), new BuglyHelper.CrashCallback() {
                    @Override
                    public Map<String, String> onCrashStart(int crashType, String errorType, String errorMessage, String errorStack) {
                        // Crash text is written to disk only in debug builds; release builds go
                        // through Bugly alone.
                        if (AppContext.isDebug()) {
                            StringBuilder sb = new StringBuilder(64);
                            sb.append(errorType).append('\n');
                            sb.append(errorMessage).append('\n');
                            sb.append(errorStack).append('\n');
                            CrashReporter.this.writeLog(sb.toString());
                        }
                        return null;
                    }
                });
    }

    private void writeLog(String content) {

        // Every failure while opening, writing or closing is swallowed, so writing the log never
        // throws back into the crash callback.
        try {
            long timestamp = System.currentTimeMillis();

            // The name includes the current millisecond time, so crashes usually get separate
            // files; the stream opens in append mode, so two crashes in the same millisecond share
            // one file.
            String logPath = getLogDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{});

            File logFile = new File(logPath);
            FileOutputStream fos = new FileOutputStream(logFile, true);

            writeToStream(fos, content.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n"));

            fos.flush();
            fos.close();
        } catch (Exception ignore) {
        }
    }

    private void writeToStream(OutputStream outputStream, String content)
            throws IOException {
        if (content == null)
            return;

        // Falls back to a plain newline when the system property is not set.
        String newLine = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (newLine == null)
            newLine = "\n";
        // The writer is flushed but not closed; writeLog owns the underlying stream and closes it.
        OutputStreamWriter writer = new OutputStreamWriter(outputStream,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(new Date().toString());
        writer.write(newLine);

        writer.write(content);
        writer.flush();
    }

    private String getLogDir() {
        // Computed only on the first call, so later changes to the configured directory name do
        // not move the logs for this instance.
        if (null == logDir) {
            logDir = Environment.getExternalStorageDirectory()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            String tempDir = ConfigManager.getInstance().getConfig().getDirectoryName();
            logDir += tempDir + StringDecoder.decode(new byte[]{}, new byte[]{});
            logDir += StringDecoder.decode(new byte[]{}, new byte[]{});
            File f = new File(logDir);
            // mkdirs also creates any missing parent directories.
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        return logDir;
    }
}
