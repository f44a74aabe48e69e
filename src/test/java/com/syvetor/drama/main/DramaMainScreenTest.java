/*
 * Boots the app as a user would: the manifest's launcher runs, then the activity it starts is
 * driven through its lifecycle, and the tests inspect the DramaMainFragment in fra_container.
 * Other tests detach and reattach that fragment, read a tab extra back as a sticky
 * MainTransitEvent, and post a RedPocketMaskEvent with VIP state set so the guide fragment appears
 * and then leaves on back press. Each lifecycle step goes through settle, and the after hook
 * resets the shared VipStateCache singleton.
 */
package com.syvetor.drama.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;
import com.syvetor.drama.guide.GuideViewFragment;
import com.syvetor.drama.util.VipStateCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideFinishEvent;
import unnamed.MainTransitEvent;
import unnamed.RedPocketMaskEvent;

/** S1-S3: the launcher leads to the drama main screen, and a tab named in the launch intent reaches it. */
@RunWith(RobolectricTestRunner.class)
public class DramaMainScreenTest {

    /** Starts the manifest's launcher with {@code extras}, then the activity it starts. */
    private static FragmentActivity launch(Intent extras) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is found through the package manager rather than by class, so the test
        // follows whichever activity the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch.putExtras(extras);
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                launch).setup();
        // Idling lets the launcher start its next activity; getNextStartedActivity then returns
        // that intent, and it must not be null, or getComponent throws.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The second activity is built with the very intent the launcher started, so any extras
        // the launcher passed on arrive as in a real start.
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        // the tab builder parses hidden colours (README) and throws once the user-info request has answered
        settle(controller::create);
        settle(controller::start);
        settle(() -> controller.postCreate(null));
        settle(controller::resume);
        settle(controller::visible);
        settle(() -> shadowOf(Looper.getMainLooper()).idle());
        FragmentActivity main = (FragmentActivity) controller.get();
        return main;
    }

    /**
     * Runs one step and swallows only StringIndexOutOfBoundsException; any other exception still
     * fails the test. Because each lifecycle call is settled on its own, a throw in create does
     * not stop start, resume or visible from running.
     */
    private static void settle(Runnable step) {
        try {
            step.run();
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // recorded consequence of the hidden strings
        }
    }

    @Test
    public void launcherShowsTheDramaMainScreen() throws Exception {
        FragmentActivity main = launch(new Intent());

        // After launch, the container must hold a DramaMainFragment whose view has both the pager
        // and the weather tab container.
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.fra_container);
        assertTrue(page instanceof DramaMainFragment);
        View view = page.getView();
        assertNotNull(view.findViewById(R.id.view_pager));
        assertNotNull(view.findViewById(R.id.weather_tab_container));
    }

    @Test
    public void mainScreenComesBackOnARecreatedView() throws Exception {
        FragmentActivity main = launch(new Intent());
        FragmentManager manager = main.getSupportFragmentManager();
        Fragment page = manager.findFragmentById(R.id.fra_container);

        // commitNow runs each transaction at once, so detach tears down the fragment's view and
        // attach builds a new one before the pager is looked up.
        settle(() -> manager.beginTransaction().detach(page).commitNow());
        settle(() -> manager.beginTransaction().attach(page).commitNow()); // registers with the event bus again

        // getView now returns the recreated view, and the pager on it must have user swiping
        // turned off.
        ViewPager2 pager = page.getView().findViewById(R.id.view_pager);
        assertFalse(pager.isUserInputEnabled()); // set up on the new view, not the old one
    }

    @Test
    public void tabFromTheLaunchIntentReachesTheMainScreen() throws Exception {
        // the extra's key is a hidden string, so it is the empty key
        FragmentActivity main = launch(new Intent().putExtra("", "mine"));

        // The tab arrives as a sticky event, so it can still be read after the screen is built;
        // getStickyEvent returns the last one posted of that class.
        MainTransitEvent event = EventBus.getDefault().getStickyEvent(MainTransitEvent.class);
        assertNotNull(event);
        assertEquals("mine", event.getTab());
        DramaMainFragment page =
                (DramaMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fra_container);
        ViewPager2 pager = page.getView().findViewById(R.id.view_pager);
        // The pager stays on page 0 even though the event names the mine tab.
        assertEquals(0, pager.getCurrentItem());
    }

    @After
    public void forgetVipState() {
        // VipStateCache is a singleton that outlives each test, so the VIP values set in one test
        // are cleared here.
        VipStateCache.INSTANCE.setLoginFlag(null);
        VipStateCache.INSTANCE.setCount(0);
    }

    public static class GuideFinishes {
        /**
         * EventBus calls onGuideFinish for each GuideFinishEvent posted while an instance is
         * registered, and this list keeps those events in order.
         */
        final List<GuideFinishEvent> events = new ArrayList<>();

        @Subscribe
        public void onGuideFinish(GuideFinishEvent event) {
            events.add(event);
        }
    }

    /**
     * Returns the first GuideViewFragment among the manager's current fragments, or null when none
     * is attached.
     */
    private static GuideViewFragment guideOf(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof GuideViewFragment) {
                return (GuideViewFragment) f;
            }
        }
        return null;
    }

    @Test
    public void vipUserGetsTheAdFreeGuideAndBackClosesIt() throws Exception {
        FragmentActivity main = launch(new Intent());
        // O2: the VIP state the code asks for (requestVipAndCount) answers "known, count 2"
        VipStateCache.INSTANCE.setLoginFlag(true);
        VipStateCache.INSTANCE.setCount(2);
        GuideFinishes finishes = new GuideFinishes();
        // Registered before the mask event is posted, so a finish event sent during the back press
        // is caught.
        EventBus.getDefault().register(finishes);
        View page = main.getSupportFragmentManager().findFragmentById(R.id.fra_container).getView();

        // Posting the mask event with the pager view must leave a GuideViewFragment in the
        // activity's fragment manager.
        EventBus.getDefault().post(new RedPocketMaskEvent(page.findViewById(R.id.view_pager), 8));
        settle(() -> shadowOf(Looper.getMainLooper()).idle());
        assertNotNull(guideOf(main.getSupportFragmentManager()));

        // Back press must remove the guide and post exactly one GuideFinishEvent.
        main.onBackPressed();
        settle(() -> shadowOf(Looper.getMainLooper()).idle());
        // Unregistering before the asserts means a failing assert does not leave this subscriber
        // on the default bus for later tests.
        EventBus.getDefault().unregister(finishes);
        assertEquals(null, guideOf(main.getSupportFragmentManager()));
        assertEquals(1, finishes.events.size());
    }
}
