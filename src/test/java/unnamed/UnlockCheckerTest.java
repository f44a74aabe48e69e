package unnamed;

import android.app.Application;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.componentprovider.syh.VideoAdRecordProvider;
import com.syvetor.basis.utils.ApkInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The episode unlock rule by ECPM (AD10 family; used by the drama player). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not needed below the app layer
public class UnlockCheckerTest {

    private static EcpmRange range(long from, long to, String ecpm) {
        EcpmRange r = new EcpmRange();
        r.startVideoTimes = from;
        r.endVideoTimes = to;
        r.ecpm = ecpm;
        return r;
    }

    @Test
    public void unlocksWhenEcpmReachesTheRangeOfTheVideoCount() {
        ApkInstaller.setApplication(RuntimeEnvironment.getApplication()); // as the app's Application does
        List<EcpmRange> ranges = List.of(range(100, 200, "1"), range(1, 99, "50"));
        assertFalse(UnlockChecker.shouldUnlock(ranges, null, "999")); // no video watched yet: no record
        VideoAdRecordProvider.recordVideo("60");
        assertTrue(UnlockChecker.shouldUnlock(ranges, null, "50"));
        assertFalse(UnlockChecker.shouldUnlock(ranges, null, "49.9"));
        assertFalse(UnlockChecker.shouldUnlock(ranges, null, "bad"));
        assertFalse(UnlockChecker.shouldUnlock(List.of(range(5, 9, "1")), null, "999")); // count outside every range
        RecentPlayRule rule = new RecentPlayRule();
        rule.recentTimes = 1;
        rule.beyondPercent = "1";
        VideoAdRecordProvider.recordVideo("bad"); // a history entry that is no number: the recent rule can't pass
        assertFalse(UnlockChecker.shouldUnlock(ranges, rule, "10"));
    }
}
