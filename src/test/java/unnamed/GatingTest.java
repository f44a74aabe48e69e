/*
 * Tests four ad gates on Robolectric's main Looper: a rolling show-rate limiter, a per-slot
 * frequency gate, the request gate from getInstance and the splash timeout picked by user group.
 * Each test builds or fetches its gate, feeds it state-change or record callbacks and then checks
 * the code that checkShow returns, where 0 is what the tests expect when nothing blocks. Queued
 * tasks and the expiry of the window only move forward when the test idles the main Looper, so the
 * assertions depend on those idle calls.
 */
package unnamed;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.basis.utils.ApkInstaller;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** AD10: show-rate limit, frequency cap, the serialised request gate and the splash timeout per user group. The ad type they watch is a hidden string (""). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not needed below the app layer
public class GatingTest {

    @Test
    public void rateLimiterCountsShownAndPendingWithinWindow() {
        RateLimiter limiter = new RateLimiter();
        // The test uses this as a 60-second window that allows at most two ads; idling 61 seconds
        // below is what empties it.
        limiter.configure(60, 2);
        limiter.onAdStateChanged("a", "1", "");
        limiter.onRecordUpdate("a", "1", "", 0, null);      // shown
        // Only the shown ad counts so far, one under the limit of two, so nothing blocks.
        assertEquals(0, limiter.checkShow("x", "", "", false, false));
        limiter.onAdStateChanged("b", "2", "");             // pending
        // The shown ad plus the pending one make two, which reaches the limit, so the limiter
        // answers 6.
        assertEquals(6, limiter.checkShow("x", "", "", false, false));
        assertEquals(0, limiter.checkShow("x", "", "", true, false)); // bypass
        limiter.onRecordUpdate("b", "2", "", 0, null);
        // This is one second past the 60-second window, so neither entry counts any more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(0, limiter.checkShow("x", "", "", false, false)); // both fell out of the window
    }

    @Test
    public void frequencyGateBlocksAnAdShownTodayInAWatchedSlot() {
        AdFrequencyGate gate = new AdFrequencyGate();
        gate.configure(100, List.of("slot"));
        gate.onRecordUpdate("show", "ad1", "", 20001, "");
        // ad1 was shown and "slot" is watched, so the gate answers 5; the next two checks pass
        // because the slot is not watched or the ad is a different one.
        assertEquals(5, gate.checkShow("ad1", "", "slot", false, false));
        assertEquals(0, gate.checkShow("ad1", "", "other", false, false));
        assertEquals(0, gate.checkShow("ad2", "", "slot", false, false));
        gate.onRecordUpdate("fail", "ad1", "", 1, "");       // any other record clears it
        assertEquals(0, gate.checkShow("ad1", "", "slot", false, false));
    }

    @Test
    public void requestGateQueuesOtherKeysUntilBusyOnesFinish() {
        AdRequestGate gate = AdRequestGate.getInstance();
        List<String> ran = new ArrayList<>();
        gate.startTask("splash");
        // The task under the busy key still runs on the next idle, while the task under the other
        // key waits for finishTask.
        gate.runWhenIdle("splash", () -> ran.add("same"));
        gate.runWhenIdle("reward", () -> ran.add("other"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("same"), ran);
        gate.finishTask("splash");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("same", "other"), ran);
    }

    @Test
    public void splashTimeoutIsTheOneOfTheUsersGroup() {
        ApkInstaller.setApplication(RuntimeEnvironment.getApplication()); // as the app's start does
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The Application and MMKV set up above come first, because the group is read here.
        int group = UserGroupUtils.currentUserGroup();
        SplashTimeoutManager manager = SplashTimeoutManager.getInstance();
        // The other group's entry comes first with 9, so an answer of 3 shows that the entry is
        // matched by group and not by position.
        manager.setCachedJson("[{\"userGroup\":" + (group + 1) + ",\"timeout\":9},{\"userGroup\":" + group + ",\"timeout\":3}]");
        assertEquals(3, manager.getTimeout());
        assertTrue(manager.hasTimeout());
    }
}
