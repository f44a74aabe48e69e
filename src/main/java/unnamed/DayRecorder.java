/*
 * Stores the current time in the application's shared preferences and later checks whether that
 * stored time falls on the same day of the month as now. recordToday writes the value and
 * wasRecordedToday reads it back under the same file and key, so the check is true only after a
 * record exists. While AdCoreContext has no application, neither method touches preferences and
 * wasRecordedToday returns false.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.util.Calendar;

public class DayRecorder {
    /**
     * Both methods use this file name and KEY_TIME, so wasRecordedToday sees only what recordToday
     * wrote under the same pair.
     */
    private static final String PREFS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 记录当前时间
    public static void recordToday() {
        long startTime = System.currentTimeMillis();
        // 通过appcontext获取app
        if (AdCoreContext.getApplication() != null) {
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            // Mode 0 is Context.MODE_PRIVATE. apply updates the in-memory preferences at once and
            // writes to disk in the background, so a later read in this process already sees the
            // new time.
            AdCoreContext.getApplication().getSharedPreferences(PREFS_NAME, 0).edit().putLong(KEY_TIME, currentTimeMillis).apply();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1694698020614L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 判断记录时间与今天是否为月中同一日（只比较日）
    public static boolean wasRecordedToday() {
        long startTime = System.currentTimeMillis();
        // 通过appcontext获取app
        if (AdCoreContext.getApplication() != null) {
            long recordedTime = AdCoreContext.getApplication().getSharedPreferences(PREFS_NAME, 0).getLong(KEY_TIME, 0);
            // getLong returns the default 0 when nothing has been recorded, which counts as not
            // recorded today.
            if (recordedTime == 0) {
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1694698020614L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            Calendar recordedDate = Calendar.getInstance();
            recordedDate.setTimeInMillis(recordedTime);
            Calendar today = Calendar.getInstance();
            // Month and year are ignored. A time recorded on the 5th of one month matches the 5th
            // of any later month, while yesterday's record does not match.
            boolean result = today.get(Calendar.DAY_OF_MONTH) == recordedDate.get(Calendar.DAY_OF_MONTH);
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1694698020614L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1694698020614L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
