/*
 * Keeps a millisecond timestamp both in a PreferenceStore and in an in-memory field.
 * setLastUpdated writes to both, and getLastUpdated reloads the field from the store when the
 * field looks stale.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.syvetor.vipgift.StringDecoder;

public class TimestampCache {
    /**
     * 30,000 ms, which is 30 seconds. getTtl returns it unchanged.
     */
    private static final int TTL_MS = 30_000;
    private final PreferenceStore store = new PreferenceStore(
            AdCoreContext.getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    /**
     * Starts at 0. The current time is far more than 30,000 ms after the epoch, so the first
     * getLastUpdated call after construction always reads from the store.
     */
    private long lastUpdated = 0;

    public void setLastUpdated(long ms) {
        long t0 = System.currentTimeMillis();
        store.putLong(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                ms
        );
        this.lastUpdated = ms;
        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020679L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLastUpdated() {
        long t0 = System.currentTimeMillis();
        // Reload from storage once the cached value is older than the TTL
        if (System.currentTimeMillis() - lastUpdated > TTL_MS) {
            // Age is measured from the stored timestamp itself. For example, a value set 60,000 ms
            // ago exceeds 30,000, so every call re-reads the store, while a value set 10,000 ms
            // ago is served from the field.
            this.lastUpdated = store.getLong(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        long v = lastUpdated;

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020679L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return v;
    }

    public long getTtl() {
        long t0 = System.currentTimeMillis();

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020679L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return TTL_MS;
    }
}
