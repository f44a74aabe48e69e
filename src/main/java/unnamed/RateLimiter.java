/*
 * Limits how many ads of one decoded type can be shown within a sliding time window.
 * onAdStateChanged marks a name and id pair as pending, and onRecordUpdate moves a pending pair
 * into a queue of elapsed-realtime timestamps. checkShow drops timestamps older than the window
 * and returns code 6 once recorded plus pending entries reach maxCount. Until configure gets a
 * positive window and limit, every method returns without touching state. None of the methods
 * synchronize on the shared set or queue.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RateLimiter implements AdGateway {
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Holds buildKey keys for pairs reported by onAdStateChanged but not yet by onRecordUpdate.
     * Because it is a set, a pair reported twice is held once.
     */
    private Set pendingKeys = new HashSet<>();
    /**
     * Holds elapsed-realtime milliseconds, added at the tail in call order. That clock never goes
     * backwards, so the oldest entry is at the head.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    private boolean enabled = false;

    public void configure(int windowSeconds, int maxCount) {
        long startTime = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // Both values must be positive, so configure(60, 0) or configure(0, 5) turns limiting off.
        // Either way, pending keys and timestamps from an earlier configuration are kept.
        this.enabled = windowSeconds > 0 && maxCount > 0;
        EventHub hub = EventHub.getInstance();
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder message = new StringBuilder();
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(windowSeconds);
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(maxCount);
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        byte[] stateBytes;
        // The enabled flag picks one of two fixed byte arrays, and that array is decoded into the
        // state text of the log message.
        if (this.enabled) {
            stateBytes = new byte[]{-42, -124, -71, -36, -93, -98};
        } else {
            stateBytes = new byte[]{-42, -67, -118, -48, -92, -100};
        }

        String state = StringDecoder.decode(stateBytes, new byte[]{});
        hub.log(tag, message.append(state).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // Returns 6 when the number of shown and pending entries reaches the limit, else 0.
    @Override
    public int checkShow(String name, String type, String source, boolean bypass, boolean secondaryFlag) {
        long startTime = System.currentTimeMillis();
        long elapsed;
        if (!this.enabled) {
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        } else if (bypass) {
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        } else {
            // Pruning first means only timestamps inside the window count toward the total.
            this.prune();
            // Pending pairs count as well as recorded ones. Example: with maxCount 3, two
            // timestamps in the window plus one pending pair give a total of 3, which reaches the
            // limit, so 6 is returned.
            int total = this.timestamps.size() + this.pendingKeys.size();
            StringBuffer message = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
            message.append(name);
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            message.append(this.timestamps.size());
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            message.append(this.pendingKeys.size());
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // checkShow only gives a verdict and adds nothing to pendingKeys or timestamps itself.
            if (total >= this.maxCount) {
                message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), message.toString());
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020471L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return 6;
            } else {
                EventHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), message.toString());
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020471L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return 0;
            }
        }
    }

    @Override
    public void onAdStateChanged(String name, String id, String type) {
        long startTime = System.currentTimeMillis();
        long elapsed;
        if (!this.enabled) {
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            // The pair counts against the limit from now until onRecordUpdate removes it.
            this.pendingKeys.add(this.buildKey(name, id));
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    @Override
    public void onRecordUpdate(String name, String id, String type, int code, String detail) {
        long startTime = System.currentTimeMillis();
        long elapsed;
        if (!this.enabled) {
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            // A timestamp is added only when the pair was pending. An update with no earlier
            // onAdStateChanged for the same name and id adds nothing, and neither does a second
            // update for the same pair.
            if (this.pendingKeys.remove(this.buildKey(name, id))) {
                // elapsedRealtime keeps counting through deep sleep and does not change when the
                // wall clock is changed, so the window measures real elapsed time.
                this.timestamps.offer(SystemClock.elapsedRealtime());
            }

            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    // Drops timestamps that are older than the configured window.
    private void prune() {
        long startTime = System.currentTimeMillis();

        // Stops at the first entry younger than the window, which works because the queue is in
        // ascending order. Example: with windowSeconds 60, an entry exactly 60000 ms old is
        // removed, since the test is greater-or-equal.
        for (Long oldest = this.timestamps.peekFirst(); oldest != null && SystemClock.elapsedRealtime() - oldest >= this.windowSeconds * 1000; oldest = this.timestamps.peekFirst()) {
            this.timestamps.poll();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private String buildKey(String name, String id) {
        long startTime = System.currentTimeMillis();
        // Joins name and id with a decoded separator. String concatenation turns a null name or id
        // into the text null.
        String key = name + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return key;
    }
}
