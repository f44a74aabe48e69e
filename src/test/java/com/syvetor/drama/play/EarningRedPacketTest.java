/*
 * Checks the payout path of DoubleItRedEnvelopeView by recording its callbacks in one events list,
 * and checks that a reset before the packet fills leaves the full tip hidden. In the first test, a
 * one-packet red packet fills within two seconds of looper time. A tap on the full tip then opens
 * the dialog and fires the show listener. The dialog's bottom button asks the watch-video
 * requester, whose immediate award opens a second dialog, and closing that dialog fires the done
 * action. The lambdas return Unit.INSTANCE because the view's listeners are Kotlin function types.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.syvetor.drama.R;
import com.syvetor.drama.model.RedPacket;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** P7: the progress red packet of the player fills up, opens its dialog, and a watched video pays out through its callbacks; a reset one stays unfilled. */
@RunWith(RobolectricTestRunner.class)
public class EarningRedPacketTest {

    @Test
    public void fullRedPacketOpensAndWatchedVideoPaysOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleItRedEnvelopeView view = new DoubleItRedEnvelopeView(activity);
        activity.setContentView(view);

        // With one packet and an interval of 1, the test expects the packet to be full after the
        // two seconds idled below; amount and the single reward are both 0.5.
        RedPacket redPacket = new RedPacket();
        redPacket.id = "7";
        redPacket.amount = 0.5;
        redPacket.info = new RedPacket.RedPacketInfo();
        redPacket.info.totalCount = 1;
        redPacket.info.interval = 1;
        redPacket.info.rewardList = Collections.singletonList(0.5);

        List<Object> events = new ArrayList<>();
        view.setOnShowListener(r -> { events.add(r); return Unit.INSTANCE; });
        // The requester invokes the award callback at once with "0.5", as if a video had been
        // watched to the end, so the payout runs inside the bottom-button tap.
        view.setWatchVideoRequester(award -> { award.invoke("0.5"); return Unit.INSTANCE; });
        view.setOnDoneAction(() -> { events.add("done"); return Unit.INSTANCE; });

        view.bindRedPacket(redPacket);
        assertEquals(View.VISIBLE, view.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // once full, a tap opens the "double it" dialog with the red packet
        view.findViewById(R.id.iv_full_tip).performClick();
        Dialog open = ShadowDialog.getLatestDialog();
        assertTrue(open.isShowing());
        // Only the show listener has fired so far, and it received the bound red packet itself.
        assertEquals(Collections.singletonList(redPacket), events);

        // watching the video pays out: the success dialog shows, closing it ends with the done callback
        open.findViewById(R.id.red_envelope_bottom).performClick();
        Dialog success = ShadowDialog.getLatestDialog();
        // The success dialog must be a new dialog, not the open one reused.
        assertNotSame(open, success);
        assertTrue(success.isShowing());
        success.findViewById(R.id.iv_close).performClick();
        // Idling runs anything the close posted to the main looper before the last event is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("done", events.get(events.size() - 1));
    }

    @Test
    public void aRedPacketResetBeforeItFillsShowsNoFullTip() { // DramaPlayActivity.onDestroy resets it
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleItRedEnvelopeView view = new DoubleItRedEnvelopeView(activity);
        activity.setContentView(view);
        RedPacket redPacket = new RedPacket();
        redPacket.info = new RedPacket.RedPacketInfo();
        redPacket.info.totalCount = 1;
        redPacket.info.interval = 1;

        // The reset comes right after binding and before the two seconds that would otherwise fill
        // the packet, so the full tip must stay INVISIBLE.
        view.bindRedPacket(redPacket);
        view.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(View.INVISIBLE, view.findViewById(R.id.iv_full_tip).getVisibility());
    }
}
