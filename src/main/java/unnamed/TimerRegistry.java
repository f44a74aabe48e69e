/*
 * Keeps a process-wide map from label to LapTimer, so that code anywhere can mark and read a
 * timing session by name alone. createTimer must run first for a label: it builds the timer, takes
 * a base offset from the label text and stores the timer, replacing any timer already under that
 * label. Each mark method looks the label up and forwards to the matching LapTimer method, doing
 * nothing when no timer exists. Reads go through getTimer, which returns the stored instance
 * itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimerRegistry {
    /**
     * Static, so all callers share one map. Entries are never removed in this class, and
     * re-creating a label discards the old timer's marks.
     */
    private static Map<String, LapTimer> timers = new HashMap<>();

    /**
     * The label serves both as the map key and as the source of the offset, so the full label,
     * delimiters included, is the key.
     */
    public static void createTimer(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = new LapTimer();
        // Splits on the delimiter string returned by StringDecoder.decode; with returnDelims
        // false, the delimiters never come back as tokens.
        StringTokenizer tokenizer = new StringTokenizer(label, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // the offset comes from the first token carrying the prefix; 0 if absent or unparsable
        long offset = 0L;
        // Scans tokens in order and stops at the first one that starts with the decoded prefix.
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token != null && token.startsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // replace removes every occurrence of the prefix in the token, not only the
                    // leading one, before parsing. Long.parseLong accepts a leading minus, so
                    // negative offsets pass through.
                    offset = Long.parseLong(token.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                } catch (Exception e) {
                    // Example: a token made of the prefix followed by 250 yields 250, while the
                    // prefix followed by letters fails to parse and leaves 0.
                    offset = 0L;
                }
                // Breaks even after a failed parse, so a later well-formed prefixed token is never
                // tried.
                break;
            }
        }
        // The offset is fixed here at creation; nothing in the registry changes it afterwards.
        timer.setBaseOffset(offset);
        // put overwrites any existing entry for the same label, so the new timer starts with all
        // marks at zero.
        timers.put(label, timer);
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null for a label never passed to createTimer, so callers must check before use.
     */
    public static LapTimer getTimer(String label) {
        long ts = System.currentTimeMillis();
        LapTimer result = timers.get(label);
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Marks are dropped silently for unknown labels, so a misspelled label leads to zero-valued
     * readings rather than an error.
     */
    public static void markStartTime(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markStartTime();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to the timer's first start; the matching end must come through markFirstEnd with
     * the same label.
     */
    public static void markFirstStart(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markFirstStart();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markFirstEnd(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markFirstEnd();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markSecondStart(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markSecondStart();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markThirdStart(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markThirdStart();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markThirdEnd(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markThirdEnd();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like every forwarder here, this relies on the exact label string used in createTimer, since
     * lookup is by map key equality.
     */
    public static void markSecondEnd(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markSecondEnd();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markFourthStart(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markFourthStart();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markFourthEnd(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markFourthEnd();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markFifthStart(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markFifthStart();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markFifthEnd(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markFifthEnd();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markSixthStart(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markSixthStart();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markSixthEnd(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markSixthEnd();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markSeventhStart(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markSeventhStart();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markSeventhEnd(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markSeventhEnd();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the preferred stop point for elapsedSinceStart on the labelled timer.
     */
    public static void markEndMark(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markEndMark();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the fallback stop point; it does not affect the span when the end mark already gives a
     * positive span.
     */
    public static void markFallbackMark(String label) {
        long ts = System.currentTimeMillis();
        LapTimer timer = timers.get(label);
        if (timer != null) {
            timer.markFallbackMark();
        }
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
