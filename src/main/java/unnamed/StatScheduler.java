/*
 * Wraps a StatCacheHandler with two flush triggers: a count check after each enqueued event and a
 * single delayed run on a background Handler. onStateChanged posts this Runnable 15 s ahead only
 * when none is pending, tracked by the volatile scheduled flag; run clears the flag and flushes,
 * so the next state change can arm the timer again. The constructor arms the first timer itself,
 * and cancelScheduled removes a pending run and drops the handler.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 统计调度器。
 *
 * 负责统计事件的入队及延迟批量上报调度，作为 {@link StatSink} 的适配实现。
 * 每次入队后以 {@link #BATCH_SIZE}（20）为阈值请求上报，
 * 并在未调度时安排 {@link #FLUSH_DELAY_MS}（15 秒）后的定时 flush。
 */
public final class StatScheduler implements StatSink, StatStateListener, Runnable {

    /** 入队后请求上报时使用的条数阈值 */
    private static final int BATCH_SIZE = 20;
    /** 延迟上报任务的延迟时间（15 秒） */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15);
    /** 底层缓存和上报控制器 */
    private final StatCacheHandler dispatcher;
    /** 任务所绑定的子线程 Handler，用于延迟任务调度 */
    private Handler handler;
    /** 标记是否已调度延迟 flush 任务，防止重复提交 */
    private volatile boolean scheduled;

    public StatScheduler(StatJsonListener callback) {
        this.dispatcher = new StatCacheHandler(callback, this);
        // Delayed flushes run on this handler's own background thread, not on the thread that
        // calls enqueueStat.
        this.handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatcher.requestClear();
        dispatcher.flushIfAtLeast(1);
        // Arms the first 15 s flush as soon as the scheduler exists, before any event arrives.
        onStateChanged(STATE_INIT);
    }

    @Override
    public void enqueueStat(String eventName, JSONObject data) {
        long time = System.currentTimeMillis();
        dispatcher.enqueueStat(eventName, data);
        // Checked after every add, so once 20 records are pending a flush happens at once instead
        // of waiting for the timer.
        dispatcher.flushIfAtLeast(BATCH_SIZE);
        onStateChanged(STATE_RECORDED);
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020981L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long time = System.currentTimeMillis();
        dispatcher.flush();
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020981L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long time = System.currentTimeMillis();
        // Cleared before flushing so the next onStateChanged can post a fresh timer; left true, no
        // later delayed flush would ever be posted.
        scheduled = false;
        dispatcher.flush();
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020981L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStateChanged(int state) {
        long time = System.currentTimeMillis();
        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        // At most one run is pending: events at 0 s, 3 s and 10 s post a single run for 15 s, and
        // only an event after that run fires posts the next one.
        if (scheduled) {
            long cost = System.currentTimeMillis() - time;
            if (cost>1694698020981L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduled = true;
        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        handler.postDelayed(this, FLUSH_DELAY_MS);
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020981L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueue(JSONObject json) {
        long time = System.currentTimeMillis();
        // Unlike enqueueStat, this adds no count check and arms no timer.
        dispatcher.enqueueJson(json);
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020981L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelScheduled() {
        long time = System.currentTimeMillis();
        if (scheduled && handler != null) {
            // Afterwards the handler is null but scheduled stays true, so later onStateChanged
            // calls return early rather than posting, and this instance runs no further delayed
            // flush.
            handler.removeCallbacks(this);
            handler = null;
        }
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020981L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
