package com.hh.pangle.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.Iappconfig;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.utils.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import unnamed.DramaInfo;

/**
 * AD15: the drama service the component hub hands out (ThirdGGSdkService over PangleContentADHelper) waits until the
 * configuration is read, then starts the DP SDK and hands the stand-in's dramas (stubs/content-items.json) to the caller,
 * as DataCenter asks for the whole list and DramaDataCenter for details by id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PangleContentTest {

    @Test
    public void dramaListWaitsForInitThenHandsOverTheStandInDramas() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        ComponentProvider.ComponentHub hub = ComponentProvider.ComponentHub.getInstance();
        IThirdGGSdkService.DramaService dramas = hub.getThirdGGSdkService().getDramaService();

        List<List<String>> lists = new ArrayList<>();
        dramas.requestDramaItems(app, items -> {
            List<String> titles = new ArrayList<>();
            for (DramaInfo d : items) {
                titles.add(d.dramaId + " " + d.title);
            }
            lists.add(titles);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("no answer before the configuration is read", lists.isEmpty());

        // the app's start (AppBootstrap.initComponents, then the SDK init)
        hub.getSdkService().init(app, new Iappconfig());
        hub.getConfigService().init(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1, lists.size());
        assertEquals(4, lists.get(0).size());
        assertEquals("1001 The Lighthouse Keeper's Daughter", lists.get(0).get(0));

        List<Long> ids = new ArrayList<>();
        dramas.requestDramaDetails(app, Arrays.asList(1003L, 9999L), details -> {
            for (DramaInfo d : details) {
                ids.add(d.dramaId);
            }
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(1003L), ids);
    }
}
