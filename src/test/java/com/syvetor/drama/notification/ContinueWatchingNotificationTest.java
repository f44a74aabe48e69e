package com.syvetor.drama.notification;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A3: the continue-watching notification. Its id is parsed from the hidden app code (""), so the manager cannot
 * initialise and no notification is posted (recorded consequence); the click target is declared in the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueWatchingNotificationTest {

    @Test
    public void theManagerStopsOnTheHiddenAppCode() {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(app.getPackageManager().resolveActivity(
                new Intent(app, NotificationPolytechnicActivity.class), 0));
        try {
            DramaNotificationManagement.getInstance().observeRefresh();
            fail("the notification id is parsed from a hidden (empty) app code");
        } catch (ExceptionInInitializerError e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof NumberFormatException);
        }
    }
}
