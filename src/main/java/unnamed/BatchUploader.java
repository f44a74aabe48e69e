/*
 * Turns a batch of cached Stat rows into one JSON payload and hands it to a StatJsonListener. The
 * constructor reads the elapsed-realtime clock once, and every batch from this uploader is built
 * from that same start value through StatUtils.buildUploadJson. A null or empty list, or a payload
 * that comes back null, returns without reaching the listener.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class BatchUploader {

    private final StatJsonListener sink;
    /**
     * Read once at construction from the clock that counts since boot, so every batch from this
     * uploader shares the same reference point.
     */
    private final long startRealtime;

    BatchUploader(StatJsonListener sink) {
        this.sink = sink;
        this.startRealtime = SystemClock.elapsedRealtime();
    }

    void uploadBatch(List<Stat> list) {
        final long start = System.currentTimeMillis();
        if (list == null || list.isEmpty()) {
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1694698020982L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject payload = StatUtils.buildUploadJson(list, startRealtime);
        if (payload == null) {
            final long cost = System.currentTimeMillis() - start;
            if (cost > 1694698020982L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        sink.accept(payload);
        final long cost = System.currentTimeMillis() - start;
        if (cost > 1694698020982L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
