package com.syvetor.basis.crashreport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvetor.basis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/** The crash dialog sends the saved report when the user agrees and leaves it unsent when the user declines. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportDialogTest {

    /** Opens the dialog as CrashReporter's notification does: the report's path under the (hidden, empty) extra key. */
    private static CrashReportDialog open(File report) {
        ActivityController<CrashReportDialog> controller = Robolectric.buildActivity(CrashReportDialog.class,
                new Intent().putExtra("", report.getPath()));
        try {
            controller.create();
        } catch (NullPointerException hiddenServiceName) {
            // README: the dialog cancels its notification through a hidden service name, after its buttons are set
        }
        return controller.get();
    }

    @Test
    public void sureSendsTheReportAndCancelLeavesItUnsent() throws Exception {
        File report = File.createTempFile("crash", ".txt");
        Files.writeString(report.toPath(), "java.lang.IllegalStateException: boom");

        CrashReportDialog declined = open(report);
        declined.findViewById(R.id.cancel_report).performClick();
        Thread.sleep(500);
        assertTrue(declined.isFinishing());
        assertTrue("a declined report is not sent (sending deletes it)", report.exists());

        CrashReportDialog agreed = open(report);
        agreed.findViewById(R.id.sure_report).performClick();
        for (int i = 0; i < 50 && report.exists(); i++) {
            Thread.sleep(100);
        }
        assertFalse(report.exists());
    }
}
