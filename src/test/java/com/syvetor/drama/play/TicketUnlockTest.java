package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.datacenter.DramaRecord;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** P5: an account whose user mode the data centre holds (cached from an earlier server answer) unlocks by ticket, no ad. */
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
}
