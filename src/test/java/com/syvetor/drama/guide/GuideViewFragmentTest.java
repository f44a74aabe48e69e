/*
 * Hosts GuideViewFragment in a plain FragmentActivity and points it at a 200 × 100 item through
 * RedPocketMaskEvent. The test then sends Back and checks that the callback got true and that the
 * fragment was removed.
 */
package com.syvetor.drama.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.RedPocketMaskEvent;
import unnamed.ResultCallback2;

/** O2: the ad-free guide over a home item; Back closes it and reports "watch more" to whoever opened it. */
@RunWith(RobolectricTestRunner.class)
public class GuideViewFragmentTest {

    @Test
    public void backClosesTheGuideAndReportsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container carries R.id.fra_container so that the add transaction below has a view to
        // place the guide in.
        container.setId(R.id.fra_container);
        View item = new View(activity);
        container.addView(item, 200, 100);
        activity.setContentView(container);
        // A one-element array lets the anonymous callback write a result the test can read
        // afterwards.
        boolean[] result = {false};
        GuideViewFragment guide = GuideViewFragment.newInstance(new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean lookMore) {
                result[0] = lookMore;
            }
        });
        // The target item is handed over before the fragment is added and shown.
        guide.setDramaHolderBUIDone(new RedPocketMaskEvent(item, 8));
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fra_container, guide).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isAdded());

        // true means the guide consumed Back. Idling afterwards lets the removal and the callback
        // run before the checks.
        assertTrue(guide.onBackPressed());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result[0]);
        assertFalse(guide.isAdded());
    }
}
