/*
 * Drives DramaLoader directly with a hand-built record, and DramaDataCenter with an unknown id,
 * then polls the main looper until each asynchronous answer arrives. The first test checks each
 * episode's lock and watched state; the second checks that an unknown id is answered with null
 * rather than not answered at all.
 */
package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DramaInfo;

/** P3/P4 rest on it (DramaDataCenter.loadDramaItem/loadEpisodes run this loader): a drama's episodes are locked except the free ones and those the user unlocked; watched ones are marked. */
@RunWith(RobolectricTestRunner.class)
public class DramaEpisodesTest {

    @Test
    public void episodesFollowFreeCountUnlocksAndWatched() throws Exception {
        DramaRecord record = new DramaRecord();
        record.dpDrama = new DramaInfo();
        record.dpDrama.dramaId = 4711;
        record.dpDrama.total = 5;
        // With indexUnlock 2 and episode 4 unlocked, episodes 1, 2 and 4 are expected to be open,
        // and 3 and 5 locked, out of the total of 5.
        record.indexUnlock = 2;
        record.unlockEpisodes = Collections.singletonList("4");
        // Episode 1 is marked as watched, so finishedNum is expected to come out as 1.
        record.finishEpisodes = Collections.singletonList("1");

        AtomicReference<DramaRecord> result = new AtomicReference<>();
        List<DramaRecord> records = Collections.singletonList(record);
        // invoke(records) runs the loader on the given list; the callback stores the first record,
        // or null when the list comes back empty.
        new DramaLoader(Collections.singletonList("4711"), DramaDataCenter.Companion.getInstance(), list -> {
            result.set(list.isEmpty() ? null : list.get(0));
            return Unit.INSTANCE;
        }).invoke(records);
        // Up to 500 rounds of idling the main looper with 10 ms sleeps, about 5 s in all, which
        // gives work running off the main thread time to answer.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        DramaRecord done = result.get();
        assertNotNull(done);
        assertEquals(5, done.episodes.size());
        assertFalse(done.isEpisodeLocked(1));
        assertFalse(done.isEpisodeLocked(2));
        assertTrue(done.isEpisodeLocked(3));
        assertFalse(done.isEpisodeLocked(4));
        assertTrue(done.isEpisodeLocked(5));
        assertTrue(done.getEpisode(1).finished);
        assertEquals(1, done.finishedNum);
    }

    @Test
    public void unknownDramaAnswersNull() throws Exception { // the player's own null path (toast and back) rests on it
        // The sentinel "none" differs from null, so the loop can tell a null answer from no answer
        // yet.
        AtomicReference<Object> result = new AtomicReference<>("none");
        DramaDataCenter.Companion.getInstance().loadDramaItem("999", record -> {
            result.set(record);
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 500 && "none".equals(result.get()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(result.get());
    }
}
