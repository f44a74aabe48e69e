/*
 * Appends tagged log lines to a text file on external storage when logging is switched on.
 * writeLog hands each message to submitLog, which queues it on a lazily created single-thread
 * executor. appendLogLine therefore runs off the caller's thread and writes lines one at a time,
 * in the order they were submitted. Each write rebuilds the file path from RemoteConfig, deletes
 * the file once it passes MAX_LOG_BYTES, and appends one time-stamped line.
 */
package unnamed;

import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志文件 util
 */
public class FileLogger2 {

    /**
     * 512 * 1024 * 1024 = 536,870,912 fits in an int, so the int product is exact before it is
     * widened to long.
     */
    public static final long MAX_LOG_BYTES = 512 * 1024 * 1024; // 512 MB

    private static ExecutorService logExecutor;

    private static final String logFileName = StringDecoder.decode(new byte[]{}, new byte[]{});  // 日志文件名

    public static void writeLog(String tag, String msg) {
        if (AppContext.isLogEnabled()) {
            submitLog(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
        }
    }

    private static void submitLog(String level, String tag, String msg) {
        if (logExecutor == null) {
            // The executor's one worker thread stays alive and is reused by every later call.
            logExecutor = Executors.newSingleThreadExecutor();
        }

        logExecutor.execute(() -> appendLogLine(level, tag, msg));
    }

    /**
     * 写入日志到 text 文件中
     *
     * @param level 日志等级
     * @param tag   日志标签
     * @param msg   日志内容
     */
    private static void appendLogLine(String level, String tag, String msg) {
        final String LOCAL_LOG_PATH = Environment.getExternalStorageDirectory() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + RemoteConfig.rootDirName +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + RemoteConfig.appDirName + StringDecoder.decode(new byte[]{}, new byte[]{});

        File file = new File(LOCAL_LOG_PATH + logFileName);

        // fileSize returns -1 for a non-file, which never passes this check. After a deletion, the
        // append below recreates the file holding just this line.
        if (file.exists() && fileSize(file) > MAX_LOG_BYTES) {
            FileUtils.delete(file);
        }

        String logContent = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimestamp(), level, tag, msg);
        FileIOUtils.writeFileFromString(file, logContent, true);
    }

    private static long fileSize(File file) {
        if (!FileUtils.isFile(file)) {
            return -1;
        }
        return file.length();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 日志时间戳
    ///////////////////////////////////////////////////////////////////////////
    private static String currentTimestamp() {
        // 不足 13 位的时间戳按秒处理，转换为毫秒
        long timestamp = System.currentTimeMillis();
        if (String.valueOf(timestamp).length() < 13) {
            timestamp *= 1000;
        }
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, confined to
        // the thread doing the formatting.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(timestamp));
    }
}
