package com.syvetor.drama.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.IAdProvider;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.drama.a.style.CPOnSPage;
import com.syvetor.drama.util.TabSwitchUtil;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.ConfigCache;
import com.telmeno.core.adcore.core.AdCoreTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** P8: the tab-switch ad preloads and opens the full-screen interstitial page on the switch position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialTest {

    @Before
    public void startAdCoreAndSeedTheSwitchPosition() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app); // as the app's Application does at start
        ARouter.init(app);
        AdCoreTest.start();
        // the switch ad's position id is a hidden string (""): seed its config as an earlier server answer would
        PositionConfigBean bean = new PositionConfigBean();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdType(20); // interstitial
        item.setAdStyle(1);
        item.setAdId("switch-code");
        bean.setAdConfig(new ArrayList<>(List.of(item)));
        ConfigCache.put("", bean);
    }

    /** The switch position is hidden (""), so the core worker asks for the request's ad-action key (null) and no
     * seeded config can reach it: the config request fails (empty URL), the page reports the failure and closes. */
    @Test
    public void tabSwitchPreloadsAndOpensThePageWhichFailsWithoutAConfig() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IAdProvider provider = ComponentProvider.ComponentHub.getInstance().getAdProvider();
        TabSwitchUtil.Companion.getInstance().preLoadTabSwitchAd(host);
        List<String> events = new ArrayList<>();
        CPOnSPage.Companion.open(host, "", new AdListener() {
            @Override public void onAdShowed() { events.add("showed"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CPOnSPage.class.getName(), started.getComponent().getClassName());

        CPOnSPage page = Robolectric.buildActivity(CPOnSPage.class, started).setup().visible().get();
        for (int i = 0; i < 250 && events.isEmpty(); i++) { // the config request fails on Volley's own thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("failed"), events);
        assertTrue(page.isFinishing());
        assertNull(AdCoreTest.findText(page.getWindow().getDecorView(), "\u00d7")); // no interstitial was put up
        assertEquals(View.INVISIBLE, page.findViewById(com.syvetor.drama.R.id.iv_close).getVisibility());
        assertTrue(provider.getValidCaches("", 6).isEmpty()); // nor did the tab-switch preload cache one
    }
}
