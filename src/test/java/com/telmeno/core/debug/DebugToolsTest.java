/*
 * Checks the debug tools launcher and its first entry. After preInit, DebugToolsLauncher opens a
 * panel dialog; its buttons are gathered from the dialog's view tree, and clicking the first one
 * opens a second dialog whose switches are counted and checked by label. Each step idles the main
 * looper so posted dialog work runs before ShadowDialog.getLatestDialog reads the result.
 */
package com.telmeno.core.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A7: the debug tools launcher opens its panel over the current activity with its entries (log switches, ad test
 * tools, check items, ad sources as buttons; channel and register info as item lists); the log-switch entry opens
 * one switch per log category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugToolsTest {

    @Test
    public void launcherOpensThePanelAndTheLogSwitchEntry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdCoreContext.preInit(activity.getApplication(), new AdConfig());

        // The panel is shown through a task on the main looper, so it is idled before the dialog
        // is read.
        new DebugToolsLauncher(activity).requestPermissions();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertNotNull(panel);
        assertTrue(panel.isShowing());
        List<Button> entries = new ArrayList<>();
        collect(panel.getWindow().getDecorView(), Button.class, entries);
        // The test only needs at least four entry buttons; the message prints the count found.
        assertTrue(String.valueOf(entries.size()), entries.size() >= 4);

        entries.get(0).performClick(); // the first entry: log switches
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog now returns the newest dialog, and assertNotSame shows a second dialog
        // opened rather than the panel being reused.
        Dialog logSwitches = ShadowDialog.getLatestDialog();
        assertNotSame(panel, logSwitches);
        List<Switch> switches = new ArrayList<>();
        collect(logSwitches.getWindow().getDecorView(), Switch.class, switches);
        // 16 log switches are expected, with the first label beginning with "USER_TAG".
        assertEquals(16, switches.size());
        assertTrue(switches.get(0).getText().toString().startsWith("USER_TAG"));
    }

    /**
     * Generic form of the view walk: any view of the given type is added without descending into
     * it, and other ViewGroups are searched depth-first.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }
}
