package com.telmeno.core.adcore.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.telmeno.core.adcore.core.AdCoreContext;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.Iappconfig;
import com.syvetor.basis.utils.ApkInstaller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * AD13: a launch JSON goes through LaunchDispatcher (launch source, "home first") and then the handler chain; the
 * content link goes to its handler. All keys and jump types are hidden strings (""), and every chain handler wants a
 * non-empty jump type equal to "", so no chain handler can take a link: the chain answers "not handled".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LaunchRoutingTest {

    public static class HomeActivity extends Activity {
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApkInstaller.setApplication(app);
        Iappconfig appConfig = new Iappconfig();
        appConfig.mainActivityClass = HomeActivity.class; // as the app's start hands its MainActivity to the SDK service
        ComponentProvider.ComponentHub.getInstance().getSdkService().init(app, appConfig); // which starts the ad core
    }

    @Test
    public void dispatchSetsSourceOpensHomeFirstThenRunsTheChain() {
        LaunchDispatcher.dispatch(app, "{\"\":{\"\":true}}");

        assertEquals("true", AdCoreContext.getLaunchSource());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // withdraw -> dialog -> web -> activity: none of them takes the link
        assertFalse(ChainLauncher.launch(app, "{\"\":{\"\":true}}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void contentLinkReachesItsHandler() {
        // a content link with no content description is taken by the content handler and opens nothing
        assertTrue(HandleDoLaunchContent.launch(app, "{}"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // what is not a launch JSON is left to others
        assertFalse(HandleDoLaunchContent.launch(app, "not json"));
    }
}
