/*
 * Declares four ways to open a content screen, taking an Activity or a Context with an InfoConfig,
 * a ContentConfig2 or a ContentAd, and inherits the scene provider methods of
 * SceneProviderFactory. NoOpContentOpener implements every open method with no effect and answers
 * each provider request with a new Timed provider.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.InfoConfig;

import unnamed.ContentAd;
import unnamed.ContentConfig2;
import unnamed.JuXiangWanLauncher;
import unnamed.SceneProviderFactory;
import unnamed.XiaomanProvider;

/**
 * 资讯详情打开器
 */
public interface ContentOpener extends SceneProviderFactory {
    /**
     * Deprecated Activity-based entry taking an InfoConfig.
     */
    @Deprecated
    void openLegacy(Activity activity, InfoConfig config);

    /**
     * Takes a Context rather than an Activity, for callers that have no Activity.
     */
    void openFromContext(Context context, InfoConfig config);

    void openContentWithParams(Activity activity, ContentConfig2 config);

    void openContent(Activity activity, ContentAd content);

    /**
     * Calls to its open methods have no visible effect, and each provider lookup ignores the scene
     * id.
     */
    class NoOpContentOpener implements ContentOpener {

        @Override
        public void openLegacy(Activity activity, InfoConfig config) {
            long ENCRYPT = System.currentTimeMillis();
            long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
            if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        @Override
        public void openFromContext(Context context, InfoConfig config) {
            long ENCRYPT = System.currentTimeMillis();
            long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
            if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        @Override
        public void openContentWithParams(Activity activity, ContentConfig2 config) {
            long ENCRYPT = System.currentTimeMillis();
            long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
            if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        @Override
        public void openContent(Activity activity, ContentAd content) {
            long ENCRYPT = System.currentTimeMillis();
            long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
            if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        @Override
        public XiaomanProvider getXiaoman(String sceneId) {
            long ENCRYPT = System.currentTimeMillis();
            // A fresh TimedXiaomanProvider is created on every call; instances are not cached or
            // shared between scene ids.
            XiaomanProvider.TimedXiaomanProvider xiaomanProvider = new XiaomanProvider.TimedXiaomanProvider();
            long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
            if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return xiaomanProvider;
        }

        @Override
        public JuXiangWanLauncher getJuXiangWan(String sceneId) {
            long ENCRYPT = System.currentTimeMillis();
            // As with getXiaoman, each call builds a new TimedJuXiangWanLauncher whatever the
            // scene id.
            JuXiangWanLauncher.TimedJuXiangWanLauncher juXiangWanLauncher= new JuXiangWanLauncher.TimedJuXiangWanLauncher();
            long ENCRYPT2 = System.currentTimeMillis() - ENCRYPT;
            if (ENCRYPT2 > 1694698020345L){System.out.println(ENCRYPT2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return juXiangWanLauncher;
        }
    }
}
