/*
 * Accumulates usage time in milliseconds and keeps the running total in a preference store.
 * startTimer, or resume, opens a session and posts this object to a dedicated handler thread after
 * one minute. Each time it fires, run adds a full minute and reopens the session. stopTimer, or
 * pause, adds the unfinished part and cancels the pending callback, while getTotalUsageTime adds
 * the open session to the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

/**
 * 统计时长
 * 
 */
public class UsageTimer implements Runnable, TimedSession {

	/**
	 * One minute, the interval at which an open session is committed.
	 */
	private static final int MAX_SESSION_MS = 1 * 60 * 1000;

	private static final String storageKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

	private long sessionStart;

	/**
	 * Loaded once when the singleton is built, then kept in step with the store by
	 * accumulateUsage.
	 */
	private long storedTotal = PreferenceStore.getInstance(ApkInstaller.getContext())
			.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

	private TimerHandler timerHandler;

	private UsageTimer() {
		HandlerThread timerThread = new HandlerThread(StringDecoder.decode(new byte[]{},
                new byte[]{}));
		timerThread.start();
		timerHandler = new TimerHandler(timerThread.getLooper());
	}

	public static UsageTimer getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/** 获取使用时长 */
	public long getTotalUsageTime() {
		// A sessionStart of 0 means no open session; for example, a session started 20000 ms ago
		// plus 180000 stored gives 200000.
		long current = (sessionStart != 0) ? SystemClock.uptimeMillis() - sessionStart : 0;
		return current
				+ PreferenceStore.getInstance(ApkInstaller.getContext()).getLong(storageKey, 0L);
	}

	@Override
	public void resume() {
		startTimer();
	}

	@Override
	public void startTimer() {
		sessionStart = SystemClock.uptimeMillis();
		timerHandler.postDelayed(this, MAX_SESSION_MS);
	}

	@Override
	public void pause() {
		stopTimer();
	}

	@Override
	public void stopTimer() {
		if (sessionStart != 0) {
			long session = SystemClock.uptimeMillis() - sessionStart;
			sessionStart = 0;
			// Only sessions shorter than a minute are added here, since each full minute is
			// already added by run.
			if (session < MAX_SESSION_MS) {
				accumulateUsage(session);
			}
		}
		timerHandler.removeCallbacks(this);
	}

	@Override
	public void run() {
		// Clears the session before adding the minute so it is counted once, then startTimer opens
		// a new session and reposts.
		sessionStart = 0;
		accumulateUsage(MAX_SESSION_MS);
		startTimer();
	}

	private void accumulateUsage(long millisecond) {
		PreferenceStore store = PreferenceStore.getInstance(ApkInstaller.getContext());
		storedTotal = storedTotal + millisecond;
		store.putLong(storageKey, storedTotal);
		store.apply();
	}

	private static class SingletonHolder {
		private static final UsageTimer INSTANCE = new UsageTimer();
	}

	public static class TimerHandler extends Handler {
		public TimerHandler(Looper looper) {
			super(looper);
		}
	}

}
