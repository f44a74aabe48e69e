package unnamed;

import android.app.Activity;
import android.os.SystemClock;

/**
 * 一个广告位的前后台跟踪：记下页面创建、应用回到前台与进入后台的时刻，算出在后台停留的时长。
 */
public class AdTracker {

    private final String placementId;
    private long backgroundAt;
    private long lastBackgroundDuration;

    public AdTracker(String placementId) {
        this.placementId = placementId;
    }

    public void onCreated(Activity activity) {
        AdLogger.verbose(placementId, activity.getLocalClassName());
    }

    public void onStarted(Activity activity, int startedCount) {
        if (startedCount == 1 && backgroundAt > 0) {
            lastBackgroundDuration = SystemClock.elapsedRealtime() - backgroundAt;
            backgroundAt = 0;
            AdLogger.debug(placementId, activity.getLocalClassName() + lastBackgroundDuration);
        }
    }

    public void onStopped(Activity activity, int startedCount) {
        if (startedCount == 0) {
            backgroundAt = SystemClock.elapsedRealtime();
        }
    }
}
