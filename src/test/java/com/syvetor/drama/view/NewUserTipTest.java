/*
 * Builds a NewUserTipView in a FragmentActivity and gives it a listener. The listener logs each
 * callback and, as a host would, adds the view on show and removes it on finish. After the main
 * looper idles, the only logged event must be finish:false and the root must be empty. Together
 * these show that the tip ended without ever being shown or offering to watch.
 */
package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** O1: the new-user tip, set up as the home page does; with no recommended dramas it closes itself unshown. */
@RunWith(RobolectricTestRunner.class)
public class NewUserTipTest {

    @Test
    public void withNoRecommendedDramasTheTipClosesItself() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        final List<String> events = new ArrayList<>();
        NewUserTipView tip = new NewUserTipView(activity);
        tip.setListener(new NewUserTipView.TipListener() {
            @Override
            public void onShow(View v) {
                events.add("show");
                root.addView(v);
            }

            @Override
            public void onFinish(View v, boolean isSuccess) {
                events.add("finish:" + isSuccess);
                v.setVisibility(View.GONE);
                root.removeView(v);
            }

            @Override
            public void onGoWatch() {
                events.add("watch");
            }
        });
        // Nothing in the test shows the tip; idling the looper is what lets the tip run its own
        // startup and decide to finish.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[finish:false]", events.toString());
        assertEquals(0, root.getChildCount());
    }
}
