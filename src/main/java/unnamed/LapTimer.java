/*
 * Records named moments on Android's elapsed-since-boot clock and turns pairs of them into
 * non-negative durations. Each mark method overwrites one field with
 * SystemClock.elapsedRealtime(), so calling it again replaces the earlier moment rather than
 * adding to it. Seven start/end pairs feed the numbered duration getters. A start mark, an end
 * mark and a fallback mark feed the overall span and the end-or-fallback getter. Every field
 * starts at zero, and the getters treat zero as an unset mark, either through subtraction and
 * clamping or, in one getter, through an explicit zero test.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Holds one timing session; TimerRegistry creates instances and looks them up by label, though the
 * class can also be used on its own.
 */
public class LapTimer {
    /**
     * Set once at creation from the label and handed back unchanged by getBaseOffset; no duration
     * in this class uses it.
     */
    private long baseOffset;
    /**
     * Origin for elapsedSinceStart; it stays zero until markStartTime runs.
     */
    private long startMarkTime;

    /**
     * Each numbered start/end pair below is read only by its matching duration getter, and the end
     * is expected to be marked after the start.
     */
    private long firstStart;
    private long firstEnd;

    private long secondStart;
    private long secondEnd;

    private long thirdStart;
    private long thirdEnd;

    private long spareMark;

    private long fourthStart;
    private long fourthEnd;

    private long fifthStart;
    private long fifthEnd;

    private long sixthStart;
    private long sixthEnd;

    private long seventhStart;
    private long seventhEnd;

    /**
     * endMark and fallbackMark are alternative stopping points for the overall span; the fallback
     * is consulted only when the end mark gives no positive span, or, in getEndOrFallbackMark,
     * when the end mark is zero.
     */
    private long endMark;
    private long fallbackMark;

    /**
     * Only stores the value; getBaseOffset is its sole reader here.
     */
    public void setBaseOffset(long offset) {
        long ts = System.currentTimeMillis();
        baseOffset = offset;
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses elapsedRealtime rather than wall-clock time, so later subtractions are unaffected when
     * the system clock is changed.
     */
    public void markStartTime() {
        long ts = System.currentTimeMillis();
        startMarkTime = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overwrites any earlier first start; markFirstEnd closes the pair afterwards.
     */
    public void markFirstStart() {
        long ts = System.currentTimeMillis();
        firstStart = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If this runs before markFirstStart, firstDuration returns this raw boot-relative timestamp,
     * because the start is still zero.
     */
    public void markFirstEnd() {
        long ts = System.currentTimeMillis();
        firstEnd = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markSecondStart() {
        long ts = System.currentTimeMillis();
        secondStart = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs are independent of one another, so the third pair may start and end while the second
     * is still open.
     */
    public void markThirdStart() {
        long ts = System.currentTimeMillis();
        thirdStart = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markThirdEnd() {
        long ts = System.currentTimeMillis();
        thirdEnd = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes the second pair regardless of what the other pairs are doing.
     */
    public void markSecondEnd() {
        long ts = System.currentTimeMillis();
        secondEnd = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markFourthStart() {
        long ts = System.currentTimeMillis();
        fourthStart = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markFourthEnd() {
        long ts = System.currentTimeMillis();
        fourthEnd = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markFifthStart() {
        long ts = System.currentTimeMillis();
        fifthStart = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markFifthEnd() {
        long ts = System.currentTimeMillis();
        fifthEnd = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markSixthStart() {
        long ts = System.currentTimeMillis();
        sixthStart = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markSixthEnd() {
        long ts = System.currentTimeMillis();
        sixthEnd = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markSeventhStart() {
        long ts = System.currentTimeMillis();
        seventhStart = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markSeventhEnd() {
        long ts = System.currentTimeMillis();
        seventhEnd = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Preferred stop point for elapsedSinceStart.
     */
    public void markEndMark() {
        long ts = System.currentTimeMillis();
        endMark = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Secondary stop point; elapsedSinceStart falls back to it only when endMark minus the start
     * mark is zero or negative.
     */
    public void markFallbackMark() {
        long ts = System.currentTimeMillis();
        fallbackMark = SystemClock.elapsedRealtime();
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clamps at zero so an unclosed pair reads as 0. With firstStart 5000 and firstEnd still 0,
     * the difference -5000 becomes 0; with 5000 and 7500 the result is 2500 ms.
     */
    public long firstDuration() {
        long ts = System.currentTimeMillis();
        long result = Math.max(0L, firstEnd - firstStart);
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses the same clamp as firstDuration, so an end marked before its start, which can happen
     * when the start is re-marked later, also yields 0.
     */
    public long secondDuration() {
        long ts = System.currentTimeMillis();
        long result = Math.max(0L, secondEnd - secondStart);
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long thirdDuration() {
        long ts = System.currentTimeMillis();
        long result = Math.max(0L, thirdEnd - thirdStart);
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long fourthDuration() {
        long ts = System.currentTimeMillis();
        long result = Math.max(0L, fourthEnd - fourthStart);
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long fifthDuration() {
        long ts = System.currentTimeMillis();
        long result = Math.max(0L, fifthEnd - fifthStart);
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long sixthDuration() {
        long ts = System.currentTimeMillis();
        long result = Math.max(0L, sixthEnd - sixthStart);
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Last of the seven pair durations; like the others, it is recomputed from the stored marks on
     * every call rather than cached.
     */
    public long seventhDuration() {
        long ts = System.currentTimeMillis();
        long result = Math.max(0L, seventhEnd - seventhStart);
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Measures from the start mark to the end mark, or to the fallback mark when that first span
     * is not positive.
     */
    public long elapsedSinceStart() {
        long ts = System.currentTimeMillis();
        long stop = endMark - startMarkTime;
        // fall back to the fallback mark when no positive end mark span exists
        if (stop <= 0L) {
            stop = fallbackMark - startMarkTime;
        }
        // The clamp covers the case where both stop marks are unset. Start 1000 and end 0 give
        // -1000, so fallback 4000 is used and gives 3000; with the fallback also 0, the -1000
        // becomes 0.
        long result = Math.max(0L, stop);
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns a raw boot-relative timestamp, not a duration; zero means markStartTime has not run.
     */
    public long getStartMarkTime() {
        long ts = System.currentTimeMillis();
        long result = startMarkTime;
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Chooses by a zero test, not by the positive-span test in elapsedSinceStart. So an end mark
     * earlier than the start is still returned here, even though elapsedSinceStart ignores it.
     */
    public long getEndOrFallbackMark() {
        long ts = System.currentTimeMillis();
        if (endMark != 0L) {
            long value = endMark;
            long spent = System.currentTimeMillis() - ts;
            if (spent > 1694698021038L) {
                System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
        // This may itself be zero when neither stop mark was recorded.
        long fallback = fallbackMark;
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fallback;
    }

    /**
     * Returns what setBaseOffset last stored, which is 0 when the timer's label held no parsable
     * offset token.
     */
    public long getBaseOffset() {
        long ts = System.currentTimeMillis();
        long result = baseOffset;
        long spent = System.currentTimeMillis() - ts;
        if (spent > 1694698021038L) {
            System.out.println(spent + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
