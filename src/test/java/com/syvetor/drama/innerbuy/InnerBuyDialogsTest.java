/*
 * Checks that the stay dialog shows the price it was given and fires its callbacks in a fixed
 * order: show when it is displayed, pay from the sure button and leave from the cancel button.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B2: the stay-or-leave dialog of the purchase page shows the price and hands its buttons to the page. */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyDialogsTest {

    @Test
    public void stayDialogShowsPriceAndCallsBack() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each callback appends a tag to this one shared list, so the final toString checks both
        // which callbacks fired and their order.
        final List<String> calls = new ArrayList<>();
        DramaInnerBuyStayDialog dialog = new DramaInnerBuyStayDialog(activity);
        dialog.setOpenNowPrice("9.9");
        dialog.setOnShowCallback(() -> calls.add("show"));
        dialog.setOnPayCallback(() -> calls.add("pay"));
        dialog.setOnLeaveCallback(() -> calls.add("leave"));
        dialog.show();
        // Idling the main looper runs posted work, so the show callback has fired and the layout
        // is in place before the price view is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("9.9", ((TextView) dialog.findViewById(R.id.open_now_price_tv)).getText().toString());
        dialog.findViewById(R.id.sure_tv).performClick();
        dialog.findViewById(R.id.cancel_tv).performClick();
        // The two clicks may post their work, so the looper is idled again before the list is
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show, pay, leave]", calls.toString());
    }
}
