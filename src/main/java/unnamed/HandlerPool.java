package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

/**
 * Maintains a pool of Handler objects, each associated with a dedicated thread.
 * 管理Handler线程,挑选最不繁忙的Handler发送消息
 */
public class HandlerPool {
    private static final String threadNamePrefix = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final int POOL_SIZE = 2;

    /** 线程池 */
    private final CountingHandler[] handlers = new CountingHandler[POOL_SIZE];

    /** 计数Handler */
    private static class CountingHandler extends Handler {

        /** 消息数量(进队+1,出对-1) */
        private int pendingCount = 0;

        CountingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            pendingCount ++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            pendingCount --;
        }
    }

    /** 初始化Dispatcher */
    public void startThreads(){
        for (int i = 0; i < POOL_SIZE; i++) {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + i);
            thread.start();
            handlers[i] = new CountingHandler(thread.getLooper());
        }
    }

    /**
     * Puts a Runnable onto one of the queues to be executed on a
     * worker thread.
     */
    public void post(Runnable runnable) {
        postOrRun(runnable, false);
    }

    /**
     * Puts a Runnable onto the least busy queue. If runImmediately is false
     * and the caller is already on that queue's thread, the Runnable is run
     * right away instead of being posted.
     */
    public void postOrRun(Runnable runnable, boolean runImmediately) {
        if (runnable == null) {
            return;
        }
        Handler handler = pickLeastBusyHandler();
        if (handler != null) {
            if (Looper.myLooper() == handler.getLooper() && !runImmediately) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    /**
     * Puts a Runnable onto one of the queues to be executed on a
     * worker thread after the given delay.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        Handler handler = pickLeastBusyHandler();
        if (handler != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    /** Removes all pending posts of the runnable from the handlers. */
    public void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        for (Handler handler : handlers) {
            handler.removeCallbacks(runnable);
        }
    }

    /** Chooses which of the pool of queues is the least busy. */
    private CountingHandler pickLeastBusyHandler() {
        if (handlers.length > 0) {
            CountingHandler leastBusyHandler = handlers[0];
            for (CountingHandler handler : handlers) {
                if (handler.pendingCount < leastBusyHandler.pendingCount) {
                    leastBusyHandler = handler;
                }
            }
            return leastBusyHandler;
        }
        return null;
    }
}
