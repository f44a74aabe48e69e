/*
 * Drives the ad core end to end under Robolectric. Each test starts the core through the component
 * hub, seeds a position's config in ConfigCache, builds an AdWorker through the hub's ad provider
 * and records the listener's callbacks as short words in a list. Loads finish off the main thread,
 * so the helpers poll in 20 ms steps while idling the main looper. Shows play by advancing fake
 * main-looper time. Other tests reach the stat scheduler, the preload path, the show limit and
 * install tracking, reading state through the registry, the caches or reflection.
 */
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
import android.widget.TextView;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.AdWorker;
import com.syvetor.basis.componentprovider.syh.IAdProvider;
import com.syvetor.basis.componentprovider.syh.bean.AdErrorInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;
import com.syvetor.basis.componentprovider.syh.bean.Iappconfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.ConfigCache;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdBeanCache;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.bingomobicore.MeishuSource;
import com.telmeno.core.kuaishoucore.KuaiShouSource;
import com.telmeno.core.oppocore.OPPOSource;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.DeviceIdManager;
import unnamed.EventRelay;
import unnamed.InstallAdManager;
import unnamed.StatScheduler;

/** AD1 (ad core start through the hub, with the device ids); AD2, AD3, AD5, AD6, AD7: ads of each
 * kind for a position through the CSJ (and GDT) loaders; AD9 the stat cache; AD10 the show gate; AD11 the cache of loaded
 * ads and the preload; AD12 download-ad install tracking. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not needed below the app layer
public class AdCoreTest {

    /**
     * Runs before every test, so each one sees a core already initialized through the hub.
     */
    @Before
    public void startAdCore() {
        start();
    }

    /** Starts the ad core through the hub as AdSdkManager.buildAdSdk would (that class is out of the build). */
    public static void start() {
        // start() is public and static, so it can be called without a test instance; the steps
        // below run in a fixed order: preInit, installer, then hub init.
        Application app = RuntimeEnvironment.getApplication();
        // Only the map of source app ids is set; every other setting keeps AdConfig's defaults.
        AdConfig config = new AdConfig();
        Map<String, List<String>> appIds = new HashMap<>();
        appIds.put("", Collections.singletonList("app-1")); // the sources' app-id keys are hidden strings
        config.setSourceAppIds(appIds);
        AdCoreContext.preInit(app, config);
        ApkInstaller.setApplication(app); // as the app's Application does first
        ComponentProvider.ComponentHub.getInstance().getSdkService().init(app, new Iappconfig());
        // Runs the tasks the init queued on the main looper, so the started state is in place
        // before any test body runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initThroughHubRegistersAndStartsSources() throws Exception {
        assertTrue(AdCoreContext.isInitialized());
        List<Class<?>> types = new ArrayList<>();
        // The types list is built in getSources() order, which is what lets indexOf below pick the
        // matching source instance.
        for (AdSource source : AdSourceRegistry.getInstance().getSources()) {
            types.add(source.getClass());
        }
        assertTrue(types.containsAll(List.of(KuaiShouSource.class, OPPOSource.class, MeishuSource.class)));
        AdSource oppo = AdSourceRegistry.getInstance().getSources().get(types.indexOf(OPPOSource.class));
        boolean[] ok = {false};
        // A one-element array holds the answer because a lambda can only capture effectively final
        // locals; idling the looper lets a queued callback run before the check.
        oppo.whenInitialized(success -> ok[0] = success);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ok[0]);
        // Polls up to 100 times at 20 ms, about two seconds, for the static initResult to be set.
        for (int i = 0; i < 100 && DeviceIdManager.initResult == null; i++) { // the device-id SDK answers on a worker thread
            Thread.sleep(20);
        }
        assertTrue(DeviceIdManager.initResult != null);
    }

    /** Seeds the position's config as an earlier server answer would have left it, then loads it through the hub. */
    private static AdWorker load(String position, int adType, Activity activity, ViewGroup container, List<String> events)
            throws InterruptedException {
        // Waits up to 250 steps of 20 ms, about five seconds, for the first listener event, idling
        // the main looper each step so callbacks posted there run. The assertion wants exactly one
        // event, "loaded", so a failure or an extra callback before it fails the test.
        AdWorker worker = worker(position, adType, activity, container, events);
        worker.load();
        for (int i = 0; i < 250 && events.isEmpty(); i++) { // the config request fails on Volley's own thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("loaded"), events);
        assertTrue(worker.isLoaded());
        return worker;
    }

    private static AdWorker worker(String position, int adType, Activity activity, ViewGroup container, List<String> events) {
        // A one-item config is put in ConfigCache before the worker is made, so the load finds it
        // there for this position.
        PositionConfigBean config = new PositionConfigBean();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(""); // source types are hidden strings: the first registered source with a loader for the type takes it
        item.setAdType(adType);
        item.setAdStyle(1);     // NativeAdStyle2 for native ads
        // The ad id is the position plus "-code"; later tests look for it in the rendered ad, e.g.
        // position "native-1" gives "Ad native-1-code".
        item.setAdId(position + "-code");
        // List.of is immutable, so the item list is copied into an ArrayList before it goes on the
        // config.
        config.setAdConfig(new ArrayList<>(List.of(item)));
        ConfigCache.put(position, config);
        AdRequest request = new AdRequest();
        request.setContext(activity);
        request.setPosition(position);
        request.setContainer(container);
        AdWorker worker = ComponentProvider.ComponentHub.getInstance().getAdProvider().createAdWorker(request);
        // as the app's AdController.setListener does: the listener goes on the request after the worker is made
        request.setListener(new AdListener() {
            // Each callback appends a fixed word, so a test can check which events came and in
            // what order.
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdShowFailed(AdErrorInfo error) { events.add("show failed"); }
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onVideoFinished() { events.add("finished"); }
            @Override public void onStimulateSuccess() { events.add("reward"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        return worker;
    }

    /**
     * Advances the main looper by ten seconds of fake time after show, so timed playback, reward
     * and close callbacks can fire; returns the same events list for chained checks.
     */
    private static List<String> showAndPlay(AdWorker worker, Activity activity, List<String> events) {
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        return events;
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly and that is
     * shown, meaning it and all its ancestors are visible; returns the first match in child order,
     * or null.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void fullScreenVideoPlaysToTheEnd() throws Exception { // AD3
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // Type 12 with no container; the check only asks that showed, finished and closed all
        // arrive, in any order.
        AdWorker worker = load("full-1", 12, activity, null, events);
        assertTrue(showAndPlay(worker, activity, events).containsAll(List.of("showed", "finished", "closed")));
    }

    /** Ad type 1 is CSJ's rewarded video; CSJ has no type 13, which the next source, GDT, takes as its rewarded video. */
    @Test
    public void rewardedVideoGrantsTheRewardThenCloses() throws Exception { // AD2
        // Each type gets its own activity, events list and position, so the two rounds do not
        // share state.
        for (int adType : new int[]{1, 13}) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> events = new ArrayList<>();
            AdWorker worker = load("reward-" + adType, adType, activity, null, events);
            List<String> seen = showAndPlay(worker, activity, events);
            // indexOf gives -1 for a missing event, so showed > 0 also proves it came after
            // "loaded" at index 0; reward must then precede closed. The message prints the events
            // seen.
            assertTrue(seen.toString(), seen.indexOf("showed") > 0 && seen.indexOf("showed") < seen.indexOf("reward")
                    && seen.indexOf("reward") < seen.indexOf("closed"));
        }
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception { // AD5
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdWorker worker = load("inter-1", 20, activity, null, events);
        showAndPlay(worker, activity, events);
        assertEquals(List.of("loaded", "showed"), events); // an interstitial stays up until its close mark is tapped
        findText(activity.getWindow().getDecorView(), "\u00d7").performClick();
        assertEquals(List.of("loaded", "showed", "closed"), events);
    }

    @Test
    public void nativeInterstitialClosesOnItsCloseMark() throws Exception { // AD5: CSJ type 6 in InteractionStyle1
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No container is passed, yet the ad is expected to land as the single child of the
        // activity's content frame, and the close button to remove it.
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<String> events = new ArrayList<>();
        AdWorker worker = load("native-inter-1", 6, activity, null, events);
        showAndPlay(worker, activity, events);
        assertEquals(1, content.getChildCount());
        content.findViewById(com.telmeno.core.R.id.naive_interction_ad_close_btn).performClick();
        assertEquals(0, content.getChildCount());
        assertTrue(events.toString(), events.contains("closed"));
    }

    @Test
    public void showPastTheRateLimitFails() throws Exception { // AD10
        // The first two arguments read here as a 60-second window and one show per window.
        EventRelay.reportCounts(60, 1, 0, null); // as the server's strategy would set the hub: one show a minute
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> events = new ArrayList<>();
            // The first show in the window succeeds and plays through to close.
            showAndPlay(load("limited-1", 1, activity, null, events), activity, events);
            assertTrue(events.toString(), events.contains("closed"));
            events.clear();
            // The second show within the same fake minute is refused: the load still succeeds, but
            // the listener then hears onAdShowFailed.
            showAndPlay(load("limited-1", 1, activity, null, events), activity, events);
            assertEquals(List.of("loaded", "show failed"), events);
        } finally {
            // Reset even when an assertion fails, so the limit stays off for later tests.
            EventRelay.reportCounts(0, 0, 0, null);
        }
    }

    /** The SDK's extra info names the app of a download ad under hidden keys; the test puts it on the ad's record. */
    @Test
    public void downloadAdClickAwaitsTheInstall() throws Exception { // AD12
        AdCoreContext.getConfig().setInstallCheckEnabled(true); // as the excluded AdSdkManager would
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorker worker = load("download-1", 1, activity, null, new ArrayList<>());
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The package name goes on the ad's record after show and before the click, so the click
        // path can read it.
        StatisticsAdBeanCache.getInstance().getBean("download-1").setAdAppPackageName("com.example.game");
        // The rewarded ad's view shows "Rewarded video" and the ad id on two lines; clicking that
        // text counts as an ad click.
        findText(activity.getWindow().getDecorView(), "Rewarded video\ndownload-1-code").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // pendingAds is private, so reflection reads the map to check that the click queued the
        // package to await its install.
        Field pending = InstallAdManager.class.getDeclaredField("pendingAds");
        pending.setAccessible(true);
        assertTrue(((Map<?, ?>) pending.get(InstallAdManager.getInstance())).containsKey("com.example.game"));
    }

    @Test
    public void nativeAdRendersWithItsStyle() throws Exception { // AD6
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> events = new ArrayList<>();
        // Type 5 with the container passed, styled by the adStyle 1 that worker() sets.
        AdWorker worker = load("native-1", 5, activity, container, events);
        showAndPlay(worker, activity, events);
        assertEquals(1, container.getChildCount()); // NativeAdStyle2's layout, bound to the ad's data
        assertTrue(findText(container, "Ad native-1-code") != null);
        assertTrue(events.toString(), events.contains("showed"));
    }

    @Test
    public void bannerGoesIntoItsContainer() throws Exception { // AD7
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> events = new ArrayList<>();
        // Type 21 with the container passed; the banner must become its only child and carry the
        // ad id text.
        AdWorker worker = load("banner-1", 21, activity, container, events);
        showAndPlay(worker, activity, events);
        assertEquals(1, container.getChildCount());
        assertTrue(findText(container, "Ad banner-1-code") != null);
        assertTrue(events.toString(), events.contains("showed"));
    }

    @Test
    public void loadedAdWaitsInTheValidCacheUntilShown() throws Exception { // AD11
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Right after loading, the position's one ready ad is counted among valid caches; showing
        // it takes it out, so the list is empty.
        AdWorker worker = load("cache-1", 1, activity, null, new ArrayList<>());
        IAdProvider provider = ComponentProvider.ComponentHub.getInstance().getAdProvider();
        assertEquals(1, provider.getValidCaches("cache-1", 6).size());
        worker.show(activity);
        assertTrue(provider.getValidCaches("cache-1", 6).isEmpty());
    }

    /** A preload of a position that is already being preloaded is dropped (the preload manager's push loads). */
    @Test
    public void secondPreloadOfAPositionWaitsForTheFirst() throws Exception { // AD11
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        List<String> others = new ArrayList<>();
        // Both workers share the same position and seeded config; only the first listener should
        // hear anything.
        AdWorker first = worker("pre-1", 1, activity, null, events);
        AdWorker second = worker("pre-1", 1, activity, null, others);
        first.preload();
        second.preload();
        for (int i = 0; i < 250 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("loaded"), events);
        // Checked right after the first preload loads: the dropped one has delivered neither a
        // load nor a failure.
        assertEquals(List.of(), others);
    }

    @Test
    public void statisticsAreCachedThenUploadedInOneBatch() throws Exception { // AD9: the stat pipeline under StatManager
        // A CopyOnWriteArrayList, because the upload callback can add from another thread while
        // this thread polls the list.
        List<JSONObject> batches = new CopyOnWriteArrayList<>();
        StatScheduler scheduler = new StatScheduler(batches::add);
        // Counts are compared with the rows already in the stat table, since earlier tests may
        // have written some.
        int before = StatRepository.getDao().count();
        scheduler.enqueueStat("show", new JSONObject().put("ecpm", 12));
        for (int i = 0; i < 100 && StatRepository.getDao().count() == before; i++) {
            Thread.sleep(20);
        }
        assertEquals(before + 1, StatRepository.getDao().count());
        // Flushing uploads the stored row as one batch and empties the table, so there is exactly
        // one batch and zero rows afterwards.
        scheduler.flush();
        for (int i = 0; i < 100 && batches.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, batches.size());
        assertEquals(0, StatRepository.getDao().count());
    }

    @Test
    public void positionWithoutAnyConfigFailsToLoad() throws Exception {
        // No ConfigCache entry is seeded for this position, so the load must end in onAdFailed and
        // leave the worker unloaded.
        AdRequest request = new AdRequest();
        request.setContext(Robolectric.buildActivity(Activity.class).setup().get());
        request.setPosition("never-configured");
        List<String> events = new ArrayList<>();
        // Here the listener is set before the worker is created, and only two callbacks are
        // overridden; this compiles because AdListener gives the others bodies.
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
