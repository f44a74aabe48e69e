/*
 * Implements ContentOpener by creating a new ContentFetcher for each open call, filling in an id
 * and target from the given config, and starting its request. The open methods differ in the
 * config type they accept, the getter that supplies the id, and whether an activity is attached.
 * The two scene getters lazily create one DefaultContentFactory and delegate to it.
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

final class ContentLoaderImpl implements ContentOpener {

    /**
     * Created on the first getXiaoman or getJuXiangWan call and reused by every later call on this
     * instance.
     */
    private SceneProviderFactory factory;

    @Override
    public void openLegacy(Activity activity, InfoConfig config) {
        final long mStart = System.currentTimeMillis();
        // Passes the activity as a plain context, so no activity is attached. The info path only
        // needs the application context.
        openFromContext(activity, config);
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020345L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void openFromContext(Context context, InfoConfig config) {
        final long mStart = System.currentTimeMillis();
        // A null config gives a null id and a null target, yet the request is still sent. With a
        // null target, neither outcome reaches any callback.
        new ContentFetcher(context)
                .setContentId(config == null ? null : config.getKey())
                .setInfoTarget(config)
                .request();
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020345L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void openContentWithParams(Activity activity, ContentConfig2 config) {
        final long mStart = System.currentTimeMillis();
        // The activity serves both as the fetcher's context and as the launch activity. The id
        // comes from getContentId().
        new ContentFetcher(activity)
                .setActivity(activity)
                .setContentId(config == null ? null : config.getContentId())
                .setVideoTarget(config)
                .request();
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020345L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void openContent(Activity activity, ContentAd config) {
        final long mStart = System.currentTimeMillis();
        // Same flow as the video path, but the id comes from getRequestId() and the target is set
        // as a ContentAd.
        new ContentFetcher(activity)
                .setActivity(activity)
                .setContentId(config == null ? null : config.getRequestId())
                .setNovelTarget(config)
                .request();
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020345L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public XiaomanProvider getXiaoman(String scene) {
        final long mStart = System.currentTimeMillis();
        // Lazy creation shared with getJuXiangWan, so both getters use the same factory.
        if (factory == null) {
            factory = new DefaultContentFactory();
        }
        XiaomanProvider result = factory.getXiaoman(scene);
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020345L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public JuXiangWanLauncher getJuXiangWan(String scene) {
        final long mStart = System.currentTimeMillis();
        if (factory == null) {
            factory = new DefaultContentFactory();
        }
        JuXiangWanLauncher result = factory.getJuXiangWan(scene);
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020345L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
