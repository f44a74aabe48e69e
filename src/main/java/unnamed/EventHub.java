/*
 * Routes ad events to a fixed, ordered list of gateways held by one shared hub. The constructor
 * registers a RateLimiter and then an AdFrequencyGate. reportCounts gives each gateway its own
 * settings, add and remove pass events to every gateway, and allow asks them in registration order
 * until one returns a positive code. The RateLimiter does nothing until it is configured with a
 * positive window and limit. No method in this class takes a lock while it reads the listener list
 * or changes the state of its gateways.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class EventHub {
    /**
     * Volatile so that a thread which sees a non-null reference on the unsynchronized fast path
     * also sees the fully constructed hub.
     */
    private static volatile EventHub instance;
    private ArrayList<AdGateway> listeners = new ArrayList<>();

    // Lazily created singleton with double-checked locking.
    public static EventHub getInstance() {
        long startTime = System.currentTimeMillis();
        EventHub current = instance;
        if (current == null) {
            try {
                synchronized (EventHub.class) {
                    // Checked again under the lock because another thread may have created the hub
                    // between the first read and entering the block.
                    current = instance;
                    if (current == null) {
                        current = new EventHub();
                        instance = current;
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020471L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return current;
    }

    /**
     * Registration order decides the order in which allow asks the gateways, so a positive code
     * from RateLimiter means AdFrequencyGate is never asked.
     */
    public EventHub() {
        this.listeners.add(new RateLimiter());
        this.listeners.add(new AdFrequencyGate());
    }

    public void reportCounts(int windowSeconds, int maxCount, int frequencyCount, List<String> frequencyKeys) {
        long startTime = System.currentTimeMillis();

        // Settings are handed out by concrete type: the window and limit go only to RateLimiter,
        // and the count and key list only to AdFrequencyGate. A gateway of any other type is left
        // unchanged.
        for (AdGateway listener : this.listeners) {
            if (listener instanceof RateLimiter) {
                ((RateLimiter) listener).configure(windowSeconds, maxCount);
            } else if (listener instanceof AdFrequencyGate) {
                ((AdFrequencyGate) listener).configure(frequencyCount, frequencyKeys);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // Returns the first positive result of the listeners, or 0.
    public int allow(String name, String type, String source, boolean bypass, boolean secondaryFlag) {
        long startTime = System.currentTimeMillis();

        for (AdGateway listener : this.listeners) {
            int result = listener.checkShow(name, type, source, bypass, secondaryFlag);
            // Zero and negative results both count as no objection.
            if (result <= 0) {
                continue;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020471L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 0;
    }

    /**
     * Every gateway gets onAdStateChanged. In RateLimiter this marks the name and id pair as
     * pending, and a pending pair already counts toward its limit.
     */
    public void add(String name, String id, String type) {
        long startTime = System.currentTimeMillis();

        for (AdGateway listener : this.listeners) {
            listener.onAdStateChanged(name, id, type);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Every gateway gets onRecordUpdate. In RateLimiter this turns a pending pair into a timestamp
     * inside its window.
     */
    public void remove(String name, String id, String type, int code, String detail) {
        long startTime = System.currentTimeMillis();

        for (AdGateway listener : this.listeners) {
            listener.onRecordUpdate(name, id, type, code, detail);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void log(String tag, String message) {
        long startTime = System.currentTimeMillis();
        // The tag is given a decoded prefix before it goes to AppLog.logInfo.
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag, message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
