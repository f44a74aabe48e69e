/*
 * Caches statistics events through a Room-backed StatRepository and uploads them in batches, with
 * all database work done on the Handler made by StatUtils.createHandlerWithCallback. The enqueue
 * and request methods only put their argument in a Message. handleMessage runs each message
 * through dispatch. On a flush with enough rows, this object runs as a Callable inside a database
 * transaction that reads the rows and deletes them, and the list then goes to BatchUploader. A
 * locked database reschedules the message through retryLocked, and handled messages first try to
 * wrap Room's invalidation runnable.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetworkHelper;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatCacheHandler implements Handler.Callback, Callable<List<Stat>> {

    /**
     * Message codes: each one selects a case in dispatch. The posting methods send them, and
     * handleMessage consumes them.
     */
    private static final int WHAT_CLEAR = 101;
    private static final int WHAT_INSERT_JSON = 102;
    private static final int WHAT_FLUSH = 103;
    private static final int WHAT_INSERT_STAT = 104;

    private final Handler handler;
    private final BatchUploader uploader;
    private final StatStateListener listener;
    /**
     * Set only after the invalidation runnable has been replaced, so a hook attempt that fails or
     * finds nothing is tried again on the next message.
     */
    private volatile boolean trackerHooked = false;

    StatCacheHandler(StatJsonListener sink, StatStateListener listener) {
        this.uploader = new BatchUploader(sink);
        this.listener = listener;
        // Every message this class posts goes to this handler, with this object as its callback.
        this.handler = StatUtils.createHandlerWithCallback(
                StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    /**
     * Posts WHAT_CLEAR; dispatch then calls reset and cleanUp on the DAO.
     */
    void requestClear() {
        final long start = System.currentTimeMillis();
        Message m = handler.obtainMessage(WHAT_CLEAR);
        handler.sendMessage(m);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1694698020982L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prepares the JSON on the caller's thread. The handler later deletes the rows whose ids
     * StatUtils.parseIds finds in it.
     */
    void enqueueJson(JSONObject json) {
        final long start = System.currentTimeMillis();
        JSONObject pos = NetworkHelper.prepareJson(json);
        Message m = handler.obtainMessage(WHAT_INSERT_JSON, pos);
        handler.sendMessage(m);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1694698020982L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as flushIfAtLeast(0). Any non-empty table qualifies, because dispatch also requires a
     * count other than zero.
     */
    void flush() {
        final long start = System.currentTimeMillis();
        flushIfAtLeast(0);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1694698020982L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * minRows is boxed into msg.obj. dispatch uploads only when the count is non-zero and at least
     * minRows. For example, a count of 30 with minRows 50 uploads nothing but still reports state
     * 2 to the listener.
     */
    void flushIfAtLeast(int minRows) {
        final long start = System.currentTimeMillis();
        Message m = handler.obtainMessage(WHAT_FLUSH, minRows);
        handler.sendMessage(m);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1694698020982L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the Stat on the calling thread; the insert itself happens later on the handler.
     */
    void enqueueStat(String eventId, JSONObject param) {
        final long start = System.currentTimeMillis();
        Stat stat = StatUtils.createStat(eventId, param);
        Message m = handler.obtainMessage(WHAT_INSERT_STAT, stat);
        handler.sendMessage(m);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1694698020982L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns false, so the Handler's own message handling also runs. A null message is
     * ignored.
     */
    @Override
    public boolean handleMessage(Message msg) {
        final long start = System.currentTimeMillis();
        if (msg == null) {
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1694698020982L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Runs before every dispatch but does real work only until one hook succeeds.
        hookInvalidationTracker();
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Message.obtain(msg) copies the message, sharing its obj, because the Looper recycles
            // msg once this callback returns.
            retryLocked(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            // A full disk or an I/O error is printed and the message is dropped without a retry.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1694698020982L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Runs inside runInTransaction from the WHAT_FLUSH case. It cleans up, reads all rows, then
     * deletes them by session id, so the read and the delete commit together. A failing query
     * yields an empty list, which skips the delete and returns nothing to upload.
     */
    @Override
    public List<Stat> call() throws Exception {
        final long start = System.currentTimeMillis();
        StatRepository.getDao().cleanUp();
        List<Stat> list;
        try {
            list = StatRepository.getDao().queryAll();
        } catch (Exception e) {
            list = new ArrayList<>();
            AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        List<String> ids = new ArrayList<>();
        if (list.isEmpty()) {
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1694698020982L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return list;
        } else {
            for (Stat i : list) {
                ids.add(i.sessionId);
            }
        }
        // Rows are removed here, before the caller hands the returned list to BatchUploader.
        StatRepository.getDao().deleteBySessionIds(ids);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1694698020982L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Wraps the Room invalidation runnable so that exceptions it throws are logged instead of propagating.
     */
    private void hookInvalidationTracker() {
        final long start = System.currentTimeMillis();
        // Checked first so the reflection runs only until one hook has succeeded.
        if (trackerHooked) {
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1694698020982L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            InvalidationTracker it = StatRepository.getDatabase().getInvalidationTracker();
            // Looks up a declared field of the tracker by name through reflection. If the field is
            // not found, the exception is logged and trackerHooked stays false.
            Field f = it.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            f.setAccessible(true);
            final Runnable origin = (Runnable) f.get(it);
            // A null runnable leaves trackerHooked false, so the next message tries again.
            if (origin == null) {
                final long cost = System.currentTimeMillis() - start;
                if (cost > 1694698020982L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The wrapper calls the captured original, so Room's own work still runs. Only
            // Exception is caught; an Error still propagates.
            f.set(it, new Runnable() {
                @Override
                public void run() {
                    final long start = System.currentTimeMillis();
                    try {
                        origin.run();
                    } catch (Exception e) {
                        AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    final long cost = System.currentTimeMillis() - start;
                    if (cost > 1694698020981L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            trackerHooked = true;
        } catch (Exception e) {
            AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1694698020982L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * msg.obj holds either the raw argument or, on a retry, a RetryEnvelope whose payload holds
     * it, which is why each case unwraps first.
     */
    private void dispatch(Message msg) {
        final long start = System.currentTimeMillis();
        Object obj = msg.obj;
        switch (msg.what) {
            case WHAT_CLEAR: {
                StatRepository.getDao().reset();
                StatRepository.getDao().cleanUp();
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            break;
            case WHAT_INSERT_JSON: {
                JSONObject json = (obj instanceof RetryEnvelope) ? (JSONObject) ((RetryEnvelope) obj).payload : (JSONObject) obj;
                // A null or empty id list deletes nothing.
                List ids = StatUtils.parseIds(json);
                if (ids != null && !ids.isEmpty()) {
                    StatRepository.getDao().deleteByIds(ids);
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + ids);
                }
            }
            break;
            case WHAT_FLUSH: {
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This is the Integer boxed by flushIfAtLeast, unwrapped from the envelope when
                // the message is a retry.
                int min = (obj instanceof RetryEnvelope) ? (Integer) ((RetryEnvelope) obj).payload : (int) obj;
                int total = 0;
                // A failing count leaves total at 0, which skips both the state callback and the
                // upload.
                try {
                    total = StatRepository.getDao().count();
                } catch (Exception e) {
                    AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                if (listener != null) {
                    if (total != 0) listener.onStateChanged(2);
                }
                if (total != 0 && total >= min) {
                    // When the service reports Android ID as disabled, nothing is uploaded and the
                    // rows stay in the database.
                    if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    try {
                        // Passing this runs call() inside a transaction, so the rows are already
                        // deleted when uploadBatch receives them.
                        List<Stat> list = StatRepository.getDatabase().runInTransaction(StatCacheHandler.this);
                        uploader.uploadBatch(list);
                        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case WHAT_INSERT_STAT: {
                Stat st = (obj instanceof RetryEnvelope) ? (Stat) ((RetryEnvelope) obj).payload : (Stat) obj;
                try {
                    // Only a full database is swallowed here, and the log line still follows. A
                    // locked database propagates so the insert can be retried.
                    StatRepository.getDao().insert(st);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + st);
            }
            break;
            default:
                break;
        }
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1694698020982L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A plain message is wrapped in a RetryEnvelope with attempt 1 and re-sent after 3000 ms. A
     * message already wrapped with attempt 1 ends the current transaction and is re-sent after
     * 5000 ms. Any other attempt value rethrows the exception.
     */
    private void retryLocked(Message msg, SQLiteDatabaseLockedException e) {
        final long start = System.currentTimeMillis();
        Object obj = msg.obj;
        if (obj instanceof RetryEnvelope) {
            RetryEnvelope env = (RetryEnvelope) obj;
            if (env.attempt != 1) {
                final long cost = System.currentTimeMillis() - start;
                if (cost > 1694698020982L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            StatRepository.getDatabase().endTransaction();
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 5000);
        } else {
            RetryEnvelope env = new RetryEnvelope();
            env.attempt = 1;
            env.payload = obj;
            // Replacing obj is what marks the next delivery as a retry, both for dispatch and for
            // this method.
            msg.obj = env;
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3000);
        }
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1694698020982L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Carries the original msg.obj through a retry together with its attempt number.
     */
    private static class RetryEnvelope {
        int attempt;
        Object payload;
    }
}
