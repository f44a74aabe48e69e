/*
 * Runs a task repeatedly on an Android Handler, using a separate first wait until a persisted flag
 * records that the first run happened. start posts either MSG_START, which schedules the first
 * tick after initialDelay, or MSG_RESUME, which schedules it after interval. Each tick then runs
 * the task and posts the next tick one interval later. stop clears pending messages, while runTask
 * runs the task at once and leaves the scheduler stopped. The consumed flag is read from
 * PreferenceStore at construction and written back by markConsumed, so it outlives the instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

class TickScheduler {

    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_RESUME = 2;
    private static final int MSG_TICK = 3;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the scheduler, so
     * ticks and task runs happen on that thread.
     */
    private Handler handler = new TickHandler();
    /**
     * Set only by schedule and read on every tick, so a later schedule call takes effect from the
     * next posted tick onward.
     */
    private Runnable task;
    private long initialDelay, interval;

    private PreferenceStore flagStore = new PreferenceStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Decides at start whether the first tick waits initialDelay (false) or interval (true).
     */
    private boolean consumed = flagStore.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    /**
     * Starts true so that the first start call posts a message; start clears it and stop sets it
     * again.
     */
    private boolean stopped = true;

    public TickScheduler() {
    }

    void stop() {
        long startTime = System.currentTimeMillis();
        handler.removeMessages(MSG_TICK);
        handler.removeMessages(MSG_START);
        handler.removeMessages(MSG_RESUME);
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        stopped = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void start() {
        long startTime = System.currentTimeMillis();
        // A start call while already running posts nothing, which keeps a second call from
        // doubling the tick chain.
        if(stopped){
            if (!consumed) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_RESUME);
            }
        }
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        stopped = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void schedule(Runnable task, long initialDelay, long interval) {
        long startTime = System.currentTimeMillis();
        this.task = task;
        this.initialDelay = initialDelay;
        this.interval = interval;
        start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void runTask() {
        long startTime = System.currentTimeMillis();
        // Stopping first cancels any pending tick so it does not follow the direct run. The
        // scheduler stays stopped until start is called again.
        stop();
        task.run();
        if (!consumed) markConsumed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void markConsumed() {
        long startTime = System.currentTimeMillis();
        consumed = true;
        flagStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private class TickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            long startTime = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_START:
                    Message message = Message.obtain();
                    message.what = MSG_TICK;
                    // The first tick carries initialDelay in arg1, truncated to int, so the TICK
                    // case can tell it apart. Example: with initialDelay 5000 and interval 60000,
                    // the task runs at 5 s, consumed is marked, and then the task runs every 60 s.
                    message.arg1 = (int) initialDelay;
                    sendMessageDelayed(message, initialDelay);
                    break;
                case MSG_RESUME:
                    sendEmptyMessageDelayed(MSG_TICK, interval);
                    break;
                case MSG_TICK:
                    task.run();
                    // only the first tick carries the initial delay in arg1
                    if (msg.arg1 == initialDelay) {
                        markConsumed();
                    }
                    sendEmptyMessageDelayed(MSG_TICK, interval);
                    break;
                case MSG_RESET:
                    // Drops any pending tick and restarts the countdown from a full interval.
                    removeMessages((MSG_TICK));
                    sendEmptyMessageDelayed(MSG_TICK, interval);
                    break;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020397L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
