package com.telmeno.core.contentsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.contentsdk.base.ContentOptions;
import com.telmeno.core.contentsdk.base.info.InfoCallback;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoData;
import com.telmeno.core.contentsdk.base.info.InfoProvider;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.content.ContentSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AD15: once the content SDK is initialised, its loader module (the Baidu module) loads a channel of the Baidu CPU content feed, as
 * ContentBaiduInfoFragment binds it, and answers the stand-in's news items.
 * (The feed pages themselves stop at hidden strings: ContentActivity asks the hidden server address for its config,
 * and BaiduInfoFragment's arguments put config and channel under the same hidden key.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentFeedTest {

    @Test
    public void baiduModuleLoadsTheChannelFeedFromTheStandIn() {
        AdCoreContext.preInit(RuntimeEnvironment.getApplication(), new AdConfig());
        // the host's init of the content SDK (nothing in the app calls it)
        ContentSdk.init(RuntimeEnvironment.getApplication(), ContentOptions.builder().build());
        ContentConfig config = new ContentConfig();
        config.contentPosId = "pos-1";
        config.sourceId = "app-1";
        config.channelIds = Collections.singletonList("1090");
        InfoProvider provider = ModuleRegistry.getModule(LoaderModule.class)
                .createLoader(RuntimeEnvironment.getApplication(), InfoConfig.newBuilder("pos-1").build(), config);

        List<String> titles = new ArrayList<>();
        List<String> channels = new ArrayList<>();
        provider.bindInfo("1090", new InfoCallback() {
            @Override
            public void onLoadedContent(String channelId, List<InfoData> contentList) {
                channels.add(channelId);
                for (InfoData data : contentList) {
                    titles.add(data.getTitle());
                }
            }

            @Override
            public void onLoadedContentError(String message) {
                channels.add("error: " + message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("1090"), channels);
        assertEquals(5, titles.size());
        assertEquals("City opens new riverside park after two years of work", titles.get(0));
    }
}
