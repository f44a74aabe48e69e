/*
 * Keeps a running count of loaders of position types 4 and 6 and persists it in an MMKV store, so
 * the count carries over to the next instance. reportWithLoader raises the count under a write
 * lock, hands the new value as a string to the callback, and then saves it. report does nothing,
 * and getAdCode identifies this reporter with code 5.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CountingStrategy implements AdReporter {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards count so that concurrent reports each get a distinct value; for example, two calls
     * starting from a stored 3 yield 4 and 5.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Starting value read from the store at construction, defaulting to 0 when nothing has been
     * saved.
     */
    private int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void reportWithLoader(AdLoader loader, ResultCallback callback) {
        long jStart = System.currentTimeMillis();
        if (loader == null) {
            long jDuration = System.currentTimeMillis() - jStart;
            if (jDuration > 1694698020595L) {
                System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = loader.getPositionType();
        // Only position types 6 and 4 are counted; any other type, such as 5, leaves count
        // untouched and never calls the callback.
        if (positionType == 6 || positionType == 4) {
            lock.writeLock().lock();
            try {
                count++;
                String positionId = loader.getPositionId();
                AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                // The callback runs while the write lock is held, so a report from another thread
                // waits until this one finishes. The callback sees the new value before it is
                // written to the store.
                callback.onResult(String.valueOf(count));
                store.encode(COUNT_KEY, count);
            } catch (Throwable th) {
                lock.writeLock().unlock();
                long jDuration2 = System.currentTimeMillis() - jStart;
                if (jDuration2 > 1694698020595L) {
                    System.out.println(jDuration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
            lock.writeLock().unlock();
        }
        long jDuration3 = System.currentTimeMillis() - jStart;
        if (jDuration3 > 1694698020595L) {
            System.out.println(jDuration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(ResultCallback callback) {
        long jStart = System.currentTimeMillis();
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020595L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdCode() {
        long jStart = System.currentTimeMillis();
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020595L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Code 5 sets this reporter apart from the eCPM reporters, which return 6 and 7.
        return 5;
    }
}
