package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.model.MovieTicketBalance;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** P5: an account whose user mode the data centre holds (cached from an earlier server answer) unlocks by ticket, no ad; the success dialog shows what was gained. */
@RunWith(RobolectricTestRunner.class)
public class TicketUnlockTest {

    @Test
    public void cachedUserModeTakesTheTicketPath() throws Exception {
        // what DramaDataCenter stored from the account request of an earlier run; it reads it back when first created
        MMKV.defaultMMKV().encode("drama_data_center_user_info", "{\"userMode\":\"member\"}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DramaPlayTest.PlayView view = new DramaPlayTest.PlayView(host);
        view.presenter = new DramaPlayPresenter(view);

        view.presenter.observeDramaUnlock(DramaRecord.EpisodeInfo.create(4, true), null); // DramaPlayActivity.checkUseMovieTicket
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("ticket"), view.calls);
    }

    @Test
    public void anUnlockWithNoBalanceAddedShowsTheExpGained() { // the success dialog's exp-only layout
        MMKV.defaultMMKV().encode("drama_data_center_user_info", "{\"userMode\":\"member\",\"balanceInfo\":{}}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MovieTicketBalance balance = new MovieTicketBalance();
        balance.balanceAdd = "0";
        balance.expAdd = 5;
        SuccessMovieTicketDramaDialog2 dialog = new SuccessMovieTicketDramaDialog2(host);
        dialog.add(balance);

        dialog.show(); // as DramaPlayActivity.receiveAwardSuccess does
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("+5", ((TextView) dialog.findViewById(R.id.tv_exp_num2)).getText().toString());
    }
}
