package com.syvetor.drama.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.drama.datacenter.DramaRecord;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import unnamed.CacheStore;

/**
 * D4: the search screen's presenter keeps the search history and asks the data centre for dramas whose title holds
 * the keyword. (DramaSearchActivity itself stops in initView: it parses a hidden, empty colour string.)
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private List<String> records;
    private List<? extends DramaRecord> results;

    private final SearchCallback view = new SearchCallback() {
        @Override public void searchRecordListCallback(List<String> list) { records = list; }
        @Override public void guestYouLikeDramaListCallback(List<? extends DramaRecord> seriesList) { }
        @Override public void allSeeDramaListCallback(List<? extends DramaRecord> seriesList) { }
        @Override public void searchDramaTipCallback(List<? extends DramaRecord> seriesList) { }
        @Override public void searchDramaResultCallback(List<? extends DramaRecord> seriesList) { results = seriesList; }
    };

    private static void settle(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The history shares its (hidden, empty) cache key with the account cache: leave nothing behind for other tests. */
    @After
    public void tearDown() {
        CacheStore.removeValue(new JSONObject());
    }

    @Test
    public void keepsTheHistoryAndSearches() throws Exception {
        // what DramaDataCenter stored from the account request of an earlier run; it reads it back when first created
        MMKV.defaultMMKV().encode("drama_data_center_user_info", "{\"configInfo\":{\"dramaTypeConfigs\":[{\"specialIdxConfigs\":"
                + "[{\"idx\":1,\"id\":\"1001\"},{\"idx\":2,\"id\":\"1002\"}]}]}}");
        SearchPresenter presenter = new SearchPresenter(view);

        presenter.saveSearchRecords(Arrays.asList("night market", "lighthouse"));
        Thread.sleep(200);
        presenter.loadSearchRecords();
        settle(() -> records != null);
        assertEquals(Arrays.asList("night market", "lighthouse"), records);

        presenter.searchDramaResult("Lighthouse", "");
        settle(() -> results != null);
        // the account's drama categories (ids) come from the server; the titles searched in from the drama SDK
        assertNotNull(results);
        assertEquals(1, results.size());
        assertEquals(1001L, results.get(0).getId());
    }
}
