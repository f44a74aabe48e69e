/*
 * Robolectric tests for the home fragments. host adds each fragment to a bare AppCompatActivity,
 * the fragments are fed category lists built from hand-made DramaRecord values, and each result is
 * checked by dumping the view tree to text and searching it for titles. settle runs the main
 * looper in 100 ms steps with short real sleeps so background loads can answer, until a condition
 * holds or the time limit passes. Other tests detach and reattach fragments, post a new-user event
 * during attach, query the data centre directly, and feed touch events to the page's intercept
 * method.
 */
package com.syvetor.drama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaCategory;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment;
import com.syvetor.main.ViewTools;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import unnamed.DramaInfo;
import unnamed.NewUserAnimatorEvent;

/** D1–D3: the home pages (style A, style B's category list, the Kuaishou feed) show their dramas and come back on a recreated view; style A's page takes drags above its list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static View host(Fragment fragment) {
        // Each call builds a fresh activity, so tests never share a fragment manager.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before settle starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The condition never holds, so settle always runs for the full 1000 ms.
        settle(() -> false, 1000);
        return fragment.getView();
    }

    /** Runs the main looper (and lets the app's worker threads answer) until {@code done} or {@code ms} have passed. */
    static void settle(BooleanSupplier done, long ms) {
        // The deadline is wall-clock time. The do-while body runs at least once even if done
        // already holds, and the loop stops at the first check after the deadline.
        long end = System.currentTimeMillis() + ms;
        do {
            // Each round moves the looper's clock forward 100 ms, so delayed posts fire without a
            // real wait; the 20 ms sleep gives other threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /**
     * Builds a minimal record: id, title, 20 episodes and the type "drama".
     */
    static DramaRecord drama(long id, String title) {
        DramaRecord record = new DramaRecord();
        record.dpDrama = new DramaInfo();
        record.dpDrama.dramaId = id;
        record.dpDrama.title = title;
        record.dpDrama.total = 20;
        record.dpDrama.type = "drama";
        record.gzType = 1; // no type tag: the tag colours are hidden strings, which Color.parseColor refuses
        return record;
    }

    static DramaCategory category(String name, DramaRecord... dramas) {
        DramaCategory category = new DramaCategory();
        category.setName(name);
        // The category's own drama list is filled in place through its getter rather than
        // replaced.
        Collections.addAll(category.getDramaList(), dramas);
        return category;
    }

    @Test
    public void styleACategoryListShowsItsDramas() {
        DramaHomeDetailFragment fragment = DramaHomeDetailFragment.Companion.newInstance("Hot");
        fragment.setDramaList(Collections.singletonList(
                category("Hot", drama(1, "First hot drama"), drama(2, "Second hot drama"))));

        // The dump also serves as the assertion message, so a failure prints the whole view tree.
        String tree = ViewTools.dump(host(fragment));

        assertTrue(tree, tree.contains("First hot drama") && tree.contains("Second hot drama"));
    }

    @Test
    public void styleBCategoryListShowsItsDramas() {
        DramaHomeDetailFragmentB fragment = DramaHomeDetailFragmentB.Companion.newInstance("New", 0);
        // the page's category name and order share one (hidden, empty) argument key, so the name arrives empty
        fragment.setDramaList(Collections.singletonList(category("", drama(3, "Brand new drama"))));

        String tree = ViewTools.dump(host(fragment));

        assertTrue(tree, tree.contains("Brand new drama"));
    }

    @Test
    public void kuaishouHomeShowsTheFeed() {
        View root = host(new DramaKSHomeFragment());
        View loading = root.findViewById(R.id.page_loading);
        // Polls for up to 20 s until the loading view is GONE, then looks for episode text inside
        // the content container.
        settle(() -> loading.getVisibility() == View.GONE, 20000);

        String tree = ViewTools.dump(root.findViewById(R.id.container_layout));
        assertTrue(tree, tree.contains("episodes"));
        assertEquals(View.GONE, root.findViewById(R.id.page_loading).getVisibility());
    }

    @Test
    public void categoryListsAnswerOnTheFirstLoad() { // the list fetch and the config refresh start together
        AtomicReference<List<DramaCategory>> lists = new AtomicReference<>();
        // Polls for up to 20 s until the callback runs; the list's contents are not checked.
        DataCenter.Companion.getInstance().requestAllDramaListByHeatType(list -> {
            lists.set(list);
            return Unit.INSTANCE;
        });
        settle(() -> lists.get() != null, 20000);

        assertTrue(lists.get() != null); // the config request fails (hidden URL): no categories, but an answer
    }

    @Test
    public void styleAListShowsAgainOnARecreatedView() { // as when paged away and back
        DramaHomeDetailFragment fragment = DramaHomeDetailFragment.Companion.newInstance("Hot");
        fragment.setDramaList(Collections.singletonList(category("Hot", drama(1, "First hot drama"))));
        host(fragment);

        FragmentManager manager = fragment.getParentFragmentManager();
        // Detaching and then attaching destroys and recreates the fragment's view while keeping
        // the same instance and the data set on it.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        // Gives the recreated view time to bind its list before it is dumped.
        settle(() -> false, 1000);

        String tree = ViewTools.dump(fragment.getView());
        assertTrue(tree, tree.contains("First hot drama"));
    }

    @Test
    public void styleAHomeComesBackOnARecreatedView() { // as when paged away and back
        DramaHomeFragment fragment = new DramaHomeFragment();
        host(fragment);

        FragmentManager manager = fragment.getParentFragmentManager();
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow(); // registers with the event bus again
        settle(() -> false, 1000);

        assertTrue(fragment.getView().findViewById(R.id.search_ll).hasOnClickListeners()); // set up on the new view
    }

    @Test
    public void styleBListShowsWhenTheNewUserEventComesBeforeItsView() {
        DramaHomeDetailFragmentB fragment = DramaHomeDetailFragmentB.Companion.newInstance("New", 0);
        fragment.setDramaList(Collections.singletonList(category("", drama(3, "Brand new drama"))));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The callback is registered before the add, with recursive false, so only fragments added
        // directly to this manager trigger the post.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentAttached(FragmentManager fm, Fragment f, android.content.Context context) {
                        EventBus.getDefault().post(new NewUserAnimatorEvent()); // heard from onAttach on
                    }
                }, false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle(() -> false, 1000);

        String tree = ViewTools.dump(fragment.getView());
        assertTrue(tree, tree.contains("Brand new drama"));
    }

    @Test
    public void styleAHomeTakesEachVerticalDragAboveItsList() { // a taken drag's up goes to the page's onTouchEvent
        // The test treats the list's grandparent as the page that intercepts touches, so it
        // depends on that layout nesting.
        View list = host(new DramaHomeFragment()).findViewById(R.id.drama_total_list_ll);
        ViewGroup page = (ViewGroup) list.getParent().getParent();
        // Two drags in a row check that the page intercepts again after an earlier drag, not just
        // the first time.
        for (int drag = 1; drag <= 2; drag++) {
            // A DOWN at y 20 and then a MOVE to y 40 at the same x, 10 ms apart, make a 20-pixel
            // vertical drag.
            page.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0));
            assertTrue("drag " + drag, page.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 40, 0)));
        }
    }
}
