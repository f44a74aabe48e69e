/*
 * Walks the radar red packet through one round. A scan result makes the view visible, a click
 * opens a big packet dialog showing the cached value, and the dialog's close button hides the view
 * and runs the scan's continuation. The view's show, success and failure actions and that
 * continuation each append to a list, so the final order can be checked.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.syvetor.drama.R;
import com.syvetor.drama.model.RadarRedpack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** P7: the radar red packet appears when the scan finds a candidate, opens its big red packet, and closing it hands back to the scan. */
@RunWith(RobolectricTestRunner.class)
public class EarningRadarTest {

    @Test
    public void scanResultShowsRadarPacketThatOpensAndCloses() {
        // the player runs once the SDK service has started the ad core
        com.syvetor.basis.componentprovider.ComponentProvider.ComponentHub.getInstance().getSdkService()
                .init(org.robolectric.RuntimeEnvironment.getApplication(), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadarRedPacketsView view = new RadarRedPacketsView(activity);
        activity.setContentView(view);

        List<String> events = new ArrayList<>();
        view.setOnShowAction(() -> { events.add("show"); return Unit.INSTANCE; });
        view.setOnSuccess((add, value, active) -> { events.add("open " + add + " " + active); return Unit.INSTANCE; });
        view.setOnFailure((add, value, active) -> { events.add("close " + add); return Unit.INSTANCE; });
        view.setData(new RadarRedpack());

        // The cache's value, 0.30, is the text the big dialog shows and the add argument both
        // actions receive; the key, cached value and ecpm are set but not asserted.
        ValidCache cache = new ValidCache();
        cache.cacheKey = "k";
        cache.value = "0.30";
        cache.cacheValue = "v";
        cache.ecpm = 50;
        List<String> scan = new ArrayList<>();
        // The scan callback is invoked directly on the center's singleton with false and the
        // cache; its third argument is the continuation, which must have run exactly once by the
        // end.
        RadarRedPacketsCenter.Companion.getInstance().getScanResultCallback()
                .invoke(false, cache, () -> { scan.add("next"); return Unit.INSTANCE; });
        assertEquals(View.VISIBLE, view.getVisibility());

        // Clicking the view opens the big packet dialog; idling runs posted work so the dialog is
        // showing before getLatestDialog reads it.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        assertEquals("0.30", ((TextView) big.findViewById(R.id.tv_balance_num)).getText().toString());

        big.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After close, the dialog is dismissed and the view is INVISIBLE, not GONE.
        assertFalse(big.isShowing());
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(Arrays.asList("next"), scan);
        // Expected order: show, then the success action with 0.30 and true, then the failure
        // action with 0.30.
        assertEquals(Arrays.asList("show", "open 0.30 true", "close 0.30"), events);
    }
}
