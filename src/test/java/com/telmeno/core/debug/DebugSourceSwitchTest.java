/*
 * Checks that the debug tools' main panel shows one switch per registered ad source, labeled with
 * its source type. It pre-initializes the core, registers an anonymous source whose type is
 * "TestSource", opens the panel through DebugToolsLauncher and, after idling the main looper,
 * walks the latest dialog's view tree for switches.
 */
package com.telmeno.core.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.adcore.core.SourceInitParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A7: the debug tools' main panel carries a switch per registered ad source. */
@RunWith(RobolectricTestRunner.class)
public class DebugSourceSwitchTest {

    @Test
    public void mainPanelSwitchesEachAdSource() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // preInit must come before registering, so the registry and the panel work against an
        // initialized core.
        AdCoreContext.preInit(activity.getApplication(), new AdConfig());
        // the real sources' types are hidden (empty) and the panel skips those: one with a type of its own
        AdSourceRegistry.getInstance().register(new AdSource() {
            @Override
            public void init(Context context, SourceInitParams params) {
            }

            @Override
            public String getSourceType() {
                return "TestSource";
            }
        }, null);

        // requestPermissions is what leads to the panel here; idling the main looper lets the
        // dialog appear before ShadowDialog reads it.
        new DebugToolsLauncher(activity).requestPermissions();
        shadowOf(Looper.getMainLooper()).idle();

        List<Switch> switches = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), switches);
        // Exactly one switch, with the test source's type as its label.
        assertEquals(1, switches.size());
        assertEquals("TestSource", switches.get(0).getText().toString());
    }

    /**
     * Depth-first walk that adds each Switch without looking inside it, and recurses only into
     * ViewGroups.
     */
    private static void collect(View view, List<Switch> out) {
        if (view instanceof Switch) {
            out.add((Switch) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
