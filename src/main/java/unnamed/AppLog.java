/*
 * Routes log output through android.util.Log behind one gate: a message is written only when the
 * static debug flag is on and LogSwitchManager does not report its tag as disabled. Each public
 * logger checks that gate, rewrites the tag through formatTag, drops null messages and then writes
 * at its own level. Info, debug and verbose split long messages into 4000-character chunks. Error
 * and info calls take a persist flag, and their short forms pass false. createFileLogger hands out
 * FileLogger instances for writing to a file instead.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.log.LogSwitchManager;

public class AppLog {

	public static final int MAX_CHUNK_LENGTH = 4000;

	/**
	 * The splitting loop runs while the split count is at most this value, so it can cut up to
	 * five chunks before the remainder is written whole. For example, 25000 characters give five
	 * 4000-character lines and one 5000-character line.
	 */
	public static final int MAX_CHUNK_SPLITS = 4;

    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{},new byte[]{});

	/**
	 * Starts false, so nothing is logged until setDebugEnabled(true) is called. Every logger reads
	 * this flag through isLoggable.
	 */
	private static boolean debugEnabled = false;

	public static void setDebugEnabled(boolean debugEnabled) {
		long timeStart = System.currentTimeMillis();
		AppLog.debugEnabled = debugEnabled;
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
	}

	public static boolean isDebugEnabled() {
		long timeStart = System.currentTimeMillis();
		boolean debugEnabled = AppLog.debugEnabled;
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return debugEnabled;
	}

	/**
	 * This is the single gate for every logger, and both conditions must hold. A tag disabled in
	 * LogSwitchManager stays silent even in debug mode. Because of short-circuiting, the manager
	 * is not consulted at all while the flag is false.
	 */
	private static boolean isLoggable(String tag) {
		long timeStart = System.currentTimeMillis();
		boolean result = debugEnabled && !LogSwitchManager.getInstance().isDisabled(tag);
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return result;
	}

	/**
	 * Logs the throwable's message at error level. A throwable without a message gets its stack
	 * trace printed instead, which bypasses Log and the tag. The gate is checked here and again
	 * inside logErrorPersist.
	 */
	public static void logException(String tag, Throwable e) {
		long timeStart = System.currentTimeMillis();
		if (isLoggable(tag)) {
			String msg = e.getMessage();
			if (msg == null) {
				e.printStackTrace();
			} else {
				logErrorMessage(tag, msg);
			}
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
	}

	/**
	 * Writes one error line with no chunking, so a very long message goes to Log.e in full.
	 */
	public static void logErrorPersist(String tag, String msg, boolean persist) {
		long timeStart = System.currentTimeMillis();
		if (isLoggable(tag)) {
			tag = formatTag(tag);
			// A null message ends the call silently, after the gate and tag formatting have
			// already run.
			if (msg == null) {
				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart)>1694698021058L)
				{
					System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
				}
                return;
			}
			Log.e(tag, msg);
			if (persist) {
				com.telmeno.core.base.common.config.LogFileConfig env = null;
				com.telmeno.core.base.utils.FileUtils.writeToFile(env.logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
			}
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
	}

	public static void logErrorMessage(String tag, String msg) {
		long timeStart = System.currentTimeMillis();
		logErrorPersist(tag, msg, false);
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
	}

	/**
	 * Info-level counterpart of logErrorPersist that also splits long messages before writing
	 * them.
	 */
	public static void logInfoPersist(String tag, String msg, boolean persist) {
		long timeStart = System.currentTimeMillis();
		if (isLoggable(tag)) {
			tag = formatTag(tag);

			if (msg == null) {
				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart)>1694698021058L)
				{
					System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
				}
                return;
			}
			int count = 0;
			// Splitting starts only above 4000 characters, so a message of exactly 4000 goes out
			// as one line. For 9000 characters, the loop emits two 4000-character chunks and
			// leaves 1000 for the final call.
			if (msg.length() > MAX_CHUNK_LENGTH) {
				while (msg.length() > MAX_CHUNK_LENGTH
						&& count <= MAX_CHUNK_SPLITS) {
					Log.i(tag, msg.substring(0, MAX_CHUNK_LENGTH));
					msg = msg.substring(MAX_CHUNK_LENGTH);
					++count;
				}
			}
			// Writes the last part, which can still exceed MAX_CHUNK_LENGTH once the split limit
			// has stopped the loop.
			Log.i(tag, msg);
			if (persist) {
				com.telmeno.core.base.common.config.LogFileConfig env = null;
				com.telmeno.core.base.utils.FileUtils.writeToFile(env.logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
			}
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
	}

	public static void logInfo(String tag, String msg) {
		long timeStart = System.currentTimeMillis();
		logInfoPersist(tag, msg, false);
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
	}

	/**
	 * Emits five separate info lines, with msg carried in the third. Each line passes through the
	 * gate and tag formatting on its own. A null msg still produces its line, because string
	 * concatenation turns it into text.
	 */
	public static void logInfoSequence(String tag, String msg) {
		long timeStart = System.currentTimeMillis();
		logInfoPersist(tag, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
		logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
		logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
		logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
	}

	/**
	 * Debug-level logger with the same gate, null handling and chunking as logInfoPersist, but
	 * without a persist option.
	 */
	public static void logDebug(String tag, String msg) {
		long timeStart = System.currentTimeMillis();
		if (isLoggable(tag)) {
			tag = formatTag(tag);
			if (msg == null) {
				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart)>1694698021058L)
				{
					System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
				}
				return;
			}

			int count = 0;
			if (msg.length() > MAX_CHUNK_LENGTH) {
				while (msg.length() > MAX_CHUNK_LENGTH
						&& count <= MAX_CHUNK_SPLITS) {
					Log.d(tag, msg.substring(0, MAX_CHUNK_LENGTH));
					msg = msg.substring(MAX_CHUNK_LENGTH);
					++count;
				}
			}

			Log.d(tag, msg);
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
	}

	/**
	 * Passes the throwable to Log.d along with the message, with no chunking. Unlike logException,
	 * a null message here skips the throwable entirely.
	 */
	public static void logDebugWithThrowable(String tag, String msg, Throwable tr) {
		long timeStart = System.currentTimeMillis();
		if (isLoggable(tag)) {
			tag = formatTag(tag);
			if (msg == null) {
				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart)>1694698021058L)
				{
					System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
				}
                return;
			}
			Log.d(tag, msg, tr);
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
	}

	/**
	 * Warning-level logger; messages are written in one piece whatever their length.
	 */
	public static void logWarning(String tag, String msg) {
		long timeStart = System.currentTimeMillis();
		if (isLoggable(tag)) {
			tag = formatTag(tag);
			if (msg == null) {
				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart)>1694698021058L)
				{
					System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
				}
                return;
			}
			Log.w(tag, msg);
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
	}

	/**
	 * Verbose-level logger with the same 4000-character chunking as logDebug.
	 */
	public static void logVerbose(String tag, String msg) {
		long timeStart = System.currentTimeMillis();
		if (isLoggable(tag)) {
			tag = formatTag(tag);
			if (msg == null) {
				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart)>1694698021058L)
				{
					System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
				}
                return;
			}

			int count = 0;
			if (msg.length() > MAX_CHUNK_LENGTH) {
				while (msg.length() > MAX_CHUNK_LENGTH
						&& count <= MAX_CHUNK_SPLITS) {
					Log.v(tag, msg.substring(0, MAX_CHUNK_LENGTH));
					msg = msg.substring(MAX_CHUNK_LENGTH);
					++count;
				}
			}

			Log.v(tag, msg);
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
	}

	/**
	 * Normalises tags. An empty or null tag is replaced by a fixed decoded tag, and a tag already
	 * starting with TAG_PREFIX is kept as is. Any other tag gets a decoded prefix put in front.
	 */
	private static String formatTag(String tag) {
		long timeStart = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and the empty string alike, so neither one reaches
        // startsWith.
        if (TextUtils.isEmpty(tag)) {
			String strRe;
			strRe=StringDecoder.decode(new byte[]{},new byte[]{});
			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart)>1694698021058L)
			{
				System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
        	return strRe;
        }
        if (tag.startsWith(TAG_PREFIX)) {
			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart)>1694698021058L)
			{
				System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return tag;
        }
		tag=StringDecoder.decode(new byte[]{},new byte[]{})+ tag;
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return tag;
	}

    /**
     * Factory for FileLogger, whose constructor is package-private. A null or empty name falls
     * back to the default file name.
     */
    public static FileLogger createFileLogger(String fileName) {
		long timeStart = System.currentTimeMillis();
		FileLogger re = new FileLogger(fileName);
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart)>1694698021058L)
		{
			System.out.println((timeEnd - timeStart)+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return re;
    }
}
