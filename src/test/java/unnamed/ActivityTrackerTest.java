package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.crashreport.CrashReportDialog;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.basis.R;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** S4 and A6: the app's own Application registers the activity tracker; crash dialog and WeChat entry start. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ActivityTrackerTest {

    public static class RestartListener {
        final List<RestartEvent> events = new ArrayList<>();

        @Subscribe
        public void onRestart(RestartEvent event) {
            events.add(event);
        }
    }

    /**
     * The tracker is a process singleton registered on the first Application only (Robolectric keeps statics between
     * the methods of a class), so all of S4 is one method, run first.
     */
    @Test
    public void a_neitherHotStartNorIdleRestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoManager.getInstance().enableTracking();
        // the restart idle time (seconds); its hidden key is "", shared with the "launched" flag and the usage time
        PreferenceStore prefs = PreferenceStore.getInstance(app);
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 5).apply();
        RestartListener listener = new RestartListener();
        EventBus.getDefault().register(listener);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        assertTrue(ComponentHub.getInstance().getAppStateProvider().isForeground());

        controller.pause().stop();                      // back at once: neither restart nor hot start
        assertFalse(ComponentHub.getInstance().getAppStateProvider().isForeground());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ComponentHub.getInstance().getAppStateProvider().isForeground());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(app).getNextStartedActivity());

        // away 31 s: no restart. UsageTimer stores the used time (a long) under its
        // hidden key "" when the app goes to background, just before the tracker reads the restart idle time (an
        // int) under the same "", so the idle time reads as unset and the restart task (LaunchActivity, RestartEvent) is never scheduled.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(listener.events.isEmpty());
        assertEquals(-1, prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        EventBus.getDefault().unregister(listener);

        // coming back: the hot start's switch and interval come only with the user's config from the server, which
        // nothing receives (no program code writes them), so no hot-start splash is routed
        Robolectric.buildActivity(Activity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void crashLeadsToTheReportDialogAndWeChatEntryStarts() throws Exception {
        List<Throwable> ended = new ArrayList<>(); // stands where Android's process-ending handler would be
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> ended.add(e));
        CrashReporter.getInstance().init("", "", ""); // what AppBootstrap does once the main screen has been reached
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("mine"));
        Context context = RuntimeEnvironment.getApplication();
        File[] reports = context.getFilesDir().listFiles((dir, name) -> name.startsWith("crash_"));
        assertEquals(1, reports.length);
        assertEquals(1, ended.size());
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1008);
        ActivityController<CrashReportDialog> dialog = Robolectric.buildActivity(CrashReportDialog.class,
                shadowOf(notification.contentIntent).getSavedIntent());
        // its notification service name is hidden (""): the dialog shows, then cancelling the notification fails
        NullPointerException npe = null;
        try {
            dialog.create();
        } catch (NullPointerException e) {
            npe = e;
        }
        assertNotNull(npe);
        dialog.get().findViewById(R.id.sure_report).performClick();
        for (int i = 0; i < 100 && reports[0].exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(reports[0].exists()); // handed to the crash service, then deleted
        assertTrue(dialog.get().isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        Intent wx = new Intent().setClassName(app, com.renvira.zssg.wxapi.WXEntryActivity.class.getName());
        assertNotNull(app.getPackageManager().resolveActivity(wx, 0));
        ActivityController<com.renvira.zssg.wxapi.WXEntryActivity> entry =
                Robolectric.buildActivity(com.renvira.zssg.wxapi.WXEntryActivity.class, wx).setup();
        assertNotNull(entry.get());
    }
}
