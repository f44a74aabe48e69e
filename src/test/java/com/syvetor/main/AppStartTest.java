/*
 * Starts the app through Launch, from the manifest's launcher activity to the activity it starts.
 * The first test expects MainActivity under MainApplication, with that application the one
 * ApkInstaller holds and DramaMainFragment in fra_container. The second test counts Volley
 * NetworkDispatcher threads before and after a config refresh and a user sync. An equal count
 * shows that neither started dispatcher threads of its own.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.volley.NetworkDispatcher;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppBootstrap;

/** S1: the app starts as Android starts it: the Application registers itself, the launcher leads to the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherLeadsToTheMainScreen() throws Exception {
        Activity activity = Launch.launch();

        assertEquals(MainActivity.class, activity.getClass());
        assertTrue(activity.getApplication() instanceof MainApplication);
        assertSame(activity.getApplication(), ApkInstaller.getApplication());
        assertTrue(((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fra_container)
                instanceof com.syvetor.drama.main.DramaMainFragment);
    }

    @Test
    public void refreshesGoThroughTheOneRequestQueue() throws Exception {
        Launch.launch();
        // Each Volley RequestQueue starts its own NetworkDispatcher threads, so the thread count
        // tracks how many queues are running.
        long dispatchers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
        AppBootstrap.getInstance().refreshConfig(); // what the start and each return of the network ask
        ComponentProvider.ComponentHub.getInstance().getUserService().sync();
        assertEquals(dispatchers, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
    }
}
