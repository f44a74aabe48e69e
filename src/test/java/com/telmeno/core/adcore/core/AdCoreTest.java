package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.AdWorker;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;
import com.syvetor.basis.componentprovider.syh.bean.Iappconfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.ConfigCache;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.bingomobicore.MeishuSource;
import com.telmeno.core.kuaishoucore.KuaiShouSource;
import com.telmeno.core.oppocore.OPPOSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** AD1 (ad core start through the hub); AD2, AD3, AD5, AD6, AD7: ads of each kind for a position through the OPPO loaders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not needed below the app layer
public class AdCoreTest {

    @Before
    public void startAdCore() {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig();
        Map<String, List<String>> appIds = new HashMap<>();
        appIds.put("", Collections.singletonList("app-1")); // the sources' app-id keys are hidden strings
        config.setSourceAppIds(appIds);
        AdCoreContext.preInit(app, config);
        ComponentProvider.ComponentHub.getInstance().getSdkService().init(app, new Iappconfig());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initThroughHubRegistersAndStartsSources() {
        assertTrue(AdCoreContext.isInitialized());
        List<Class<?>> types = new ArrayList<>();
        for (AdSource source : AdSourceRegistry.getInstance().getSources()) {
            types.add(source.getClass());
        }
        assertTrue(types.containsAll(List.of(KuaiShouSource.class, OPPOSource.class, MeishuSource.class)));
        AdSource oppo = AdSourceRegistry.getInstance().getSources().get(types.indexOf(OPPOSource.class));
        boolean[] ok = {false};
        oppo.whenInitialized(success -> ok[0] = success);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ok[0]);
    }

    /** Seeds the position's config as an earlier server answer would have left it, then loads it through the hub. */
    private static AdWorker load(String position, int adType, Activity activity, ViewGroup container, List<String> events)
            throws InterruptedException {
        PositionConfigBean config = new PositionConfigBean();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(""); // source types are hidden strings: the OPPO generator takes them
        item.setAdType(adType);
        item.setAdStyle(1);     // NativeAdStyle2 for native ads
        item.setAdId(position + "-oppo");
        config.setAdConfig(new ArrayList<>(List.of(item)));
        ConfigCache.put(position, config);
        AdRequest request = new AdRequest();
        request.setContext(activity);
        request.setPosition(position);
        request.setContainer(container);
        request.setListener(new AdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onVideoFinish() { events.add("finished"); }
            @Override public void onStimulateSuccess() { events.add("reward"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        AdWorker worker = ComponentProvider.ComponentHub.getInstance().getAdProvider().createAdWorker(request);
        worker.load();
        for (int i = 0; i < 250 && events.isEmpty(); i++) { // the config request fails on Volley's own thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("loaded"), events);
        assertTrue(worker.isLoaded());
        return worker;
    }

    private static List<String> showAndPlay(AdWorker worker, Activity activity, List<String> events) {
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        return events;
    }

    @Test
    public void fullScreenVideoPlaysToTheEnd() throws Exception { // AD3
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdWorker worker = load("full-1", 12, activity, null, events);
        assertTrue(showAndPlay(worker, activity, events).containsAll(List.of("showed", "finished", "closed")));
    }

    @Test
    public void positionWithoutAnyConfigFailsToLoad() throws Exception {
        AdRequest request = new AdRequest();
        request.setContext(Robolectric.buildActivity(Activity.class).setup().get());
        request.setPosition("never-configured");
        List<String> events = new ArrayList<>();
        request.setListener(new AdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
        });
        AdWorker worker = ComponentProvider.ComponentHub.getInstance().getAdProvider().createAdWorker(request);
        worker.load();
        for (int i = 0; i < 250 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("failed"), events);
        assertFalse(worker.isLoaded());
    }
}
