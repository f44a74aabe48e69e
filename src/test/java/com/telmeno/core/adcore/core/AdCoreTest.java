package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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

/** AD1 (ad core start through the hub), AD2 (a rewarded video through a source loader), AD6 (a native ad in a style). */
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

    @Test
    public void rewardVideoLoadsShowsAndRewards() throws Exception {
        PositionConfigBean config = new PositionConfigBean();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdType(5); // OPPO rewarded video
        item.setAdId("oppo-reward");
        config.setAdConfig(new ArrayList<>(List.of(item)));
        ConfigCache.put("reward-1", config); // as an earlier server answer would have left it

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdRequest request = new AdRequest();
        request.setContext(activity);
        request.setPosition("reward-1");
        request.setListener(new AdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdShowed() { events.add("showed"); }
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

        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(List.of("loaded", "showed", "reward", "closed"), events);
    }

    @Test
    public void nativeFeedAdIsRenderedByItsStyle() throws Exception {
        PositionConfigBean config = new PositionConfigBean();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdType(2);  // OPPO native feed
        item.setAdStyle(1); // NativeAdStyle2
        item.setAdId("oppo-feed");
        config.setAdConfig(new ArrayList<>(List.of(item)));
        ConfigCache.put("feed-1", config);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        boolean[] loaded = {false};
        AdRequest request = new AdRequest();
        request.setContext(activity);
        request.setPosition("feed-1");
        request.setContainer(container);
        request.setListener(new AdListener() {
            @Override public void onAdLoaded() { loaded[0] = true; }
        });
        AdWorker worker = ComponentProvider.ComponentHub.getInstance().getAdProvider().createAdWorker(request);
        worker.load();
        for (int i = 0; i < 250 && !loaded[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loaded[0]);
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertTrue(hasText(container, "OPPO ad oppo-feed"));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
