package com.syvetor.drama.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A4: requestPermission opens the permission statement (declared in the manifest). Its first start stops on the
 * hidden statement text: a bold span over the first characters of an empty (hidden) string (recorded consequence).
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
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DramaCheckPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(next, 0));
        try {
            Robolectric.buildActivity(DramaCheckPermissionActivity.class, next).setup();
            fail("the statement's hidden text has no characters to span");
        } catch (RuntimeException e) {
            Throwable t = e;
            while (t != null && !(t instanceof IndexOutOfBoundsException)) {
                t = t.getCause();
            }
            assertTrue(String.valueOf(e), t != null);
        }
    }
}
