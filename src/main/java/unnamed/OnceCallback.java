/*
 * Wraps a ResultCallback so that only the first onResult call reaches the wrapped callback; every
 * later call, including concurrent ones, is dropped.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 确保只回调一次的装饰器
 * 防止重复回调导致的问题
 * @param <T> 结果类型
 */
public class OnceCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    private final AtomicBoolean resultDelivered;

    public OnceCallback(ResultCallback<T> callback) {
        this.delegate = callback;
        this.resultDelivered = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long cur_ms = System.currentTimeMillis();

        // 确保只回调一次
        if (resultDelivered.compareAndSet(false, true) && delegate != null) {
            delegate.onResult(result);
        }

        long s_ms = System.currentTimeMillis() - cur_ms;
        if (s_ms > 1694698020598L) {
            System.out.println(s_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
