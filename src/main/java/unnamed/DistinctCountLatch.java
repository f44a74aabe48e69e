/*
 * Wraps a CountDownLatch so each integer index is counted at most once. markArrived ignores
 * indices it has already seen, so awaitAll and awaitAllTimeout release only after count distinct
 * indices arrive. For example, with count 2, marking 5, 5 and 7 counts down twice and releases on
 * 7.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 指定计数器数量、同一下标只计一次的 Latch
 */
public class DistinctCountLatch {
    private final CountDownLatch latch;
    /**
     * Indices already counted. Only markArrived writes it, under the object lock.
     */
    private final SparseBooleanArray arrivedIndices;

    public DistinctCountLatch(int count) {
        this.latch = new CountDownLatch(count);
        this.arrivedIndices = new SparseBooleanArray();
    }

    /**
     * The check and the record run under one lock, so two threads marking the same new index
     * cannot both count down. Any new index counts, even outside 0..count-1. After the latch
     * reaches zero, further counts have no effect.
     */
    public synchronized void markArrived(int index) {
        long t0 = System.currentTimeMillis();
        if (!hasArrived(index)) {
            recordArrival(index);
            latch.countDown();
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020609L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public void awaitAll() throws Exception {
        long t0 = System.currentTimeMillis();
        latch.await();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020609L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public boolean awaitAllTimeout(long timeout, TimeUnit unit) throws Exception {
        long t0 = System.currentTimeMillis();
        // Returns false when the timeout passes before all distinct indices have arrived.
        boolean result = latch.await(timeout, unit);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020609L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    private boolean hasArrived(int index) {
        long t0 = System.currentTimeMillis();
        // SparseBooleanArray.get gives false for an index never put.
        boolean result = arrivedIndices.get(index);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020609L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    private void recordArrival(int index) {
        long t0 = System.currentTimeMillis();
        arrivedIndices.put(index, true);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020609L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
