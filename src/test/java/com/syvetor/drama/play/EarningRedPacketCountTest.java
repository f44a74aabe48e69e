/*
 * Drives a DoubleItRedEnvelopeView in a bare Robolectric activity through one red packet. Binding
 * it and starting the circle shows the current count. A tap while the count is short of the total
 * shows the "not full" tip and opens no dialog. Stopping the circle lets the count reach the
 * total, and then the same tap opens a dialog. Each step idles the main looper so that posted view
 * updates land before the assertions.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvetor.drama.R;
import com.syvetor.drama.model.RedPacket;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The progress red packet offers its "double it" dialog only once all its packets are open; before that a tap only
 * shows the "not full" tip. The player pauses the circle while it is in the background (onPause → startCirque).
 */
@RunWith(RobolectricTestRunner.class)
public class EarningRedPacketCountTest {

    @Test
    public void dialogOnlyWhenFull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleItRedEnvelopeView view = new DoubleItRedEnvelopeView(activity);
        activity.setContentView(view);

        // One of three packets is open, so the circle should read 1/3; rewardList holds three
        // amounts to match totalCount 3.
        RedPacket redPacket = new RedPacket();
        redPacket.id = "8";
        redPacket.info = new RedPacket.RedPacketInfo();
        redPacket.info.totalCount = 3;
        redPacket.info.currentCount = 1;
        redPacket.info.interval = 2;
        redPacket.info.rewardList = Arrays.asList(0.1, 0.2, 0.3);
        view.bindRedPacket(redPacket);
        view.startCirque();
        shadowOf(Looper.getMainLooper()).idle();

        TextView circle = view.findViewById(R.id.tv_circle);
        assertEquals("1/3", circle.getText().toString());
        view.findViewById(R.id.double_it_red_envelope_cirque_view).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_no_full_tip).getVisibility());
        // Robolectric resets dialogs between tests, so a null here shows that the tap opened
        // nothing.
        assertNull(ShadowDialog.getLatestDialog());

        // After stopping, the count is expected to jump from 1/3 to 3/3, the state in which the
        // same tap opens the dialog.
        view.stopCirque();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", circle.getText().toString());
        view.findViewById(R.id.double_it_red_envelope_cirque_view).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
