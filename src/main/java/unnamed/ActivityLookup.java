/*
 * Resolves the Activity behind a Context by passing it to the utilcode ActivityUtils lookup and
 * returning whatever that lookup yields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;

public final class ActivityLookup {
    public static Activity getActivity(Context context) {
        long startTime = System.currentTimeMillis();
        Activity activity = ActivityUtils.getActivityByContext(context);
        long elapsed = System.currentTimeMillis() - startTime;
        // The timing check only prints when the measured span exceeds the fixed threshold; the
        // returned activity is unaffected.
        if (elapsed > 1694698028282L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activity;
    }
}
