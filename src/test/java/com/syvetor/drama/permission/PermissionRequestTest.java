/*
 * Calls the static requestPermission with callbacks that do nothing and checks only the activity
 * it starts.
 */
package com.syvetor.drama.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A4: requestPermission opens the permission statement (declared in the manifest).
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    @Test
    public void requestPermissionOpensTheStatement() {
        Application app = RuntimeEnvironment.getApplication();
        DramaCheckPermissionActivity.requestPermission(new DramaCheckPermissionActivity.PermissionCallback() {
            @Override
            public void onAllowed() {
            }

            @Override
            public void onRejected() {
            }
        });

        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the oldest start not yet read from the application's
        // record, or null when nothing was started, which the next assert catches.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DramaCheckPermissionActivity.class.getName(), next.getComponent().getClassName());
        // resolveActivity returns null unless the package manager can match the intent to a
        // declared activity.
        assertNotNull(app.getPackageManager().resolveActivity(next, 0));
    }
}
