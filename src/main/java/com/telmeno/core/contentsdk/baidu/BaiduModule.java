/*
 * Plugs the Baidu content source into the SDK: it identifies itself by a numeric code and a name,
 * initializes the ad library, and hands out BaiduInfoProvider instances. loadInfo stops early when
 * the base class's checkInit fails or the caller gave no handler. Otherwise it delivers a provider
 * plus a list of channel ids to that handler. createLoader builds the same provider without the
 * check or the channel list. Each method also times itself and prints the elapsed time when it
 * exceeds DEC.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.contentsdk.base.ContentOptions;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoLoadCallback;
import com.telmeno.core.contentsdk.base.info.InfoProvider;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.BaseModule;
import com.telmeno.core.contentsdk.base.module.LoaderModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoadRequest;
import unnamed.AdLoadRequestFactory;

public final class BaiduModule extends BaseModule implements LoaderModule {

    static final String sdkTag = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    /**
     * Starts true and is cleared on the first nativeInit call, so the activity lifecycle tracker
     * is registered at most once per module instance.
     */
    private boolean initialized = true;

    /**
     * Returns the fixed numeric identifier 2232 on every call.
     */
    @Override
    public int getCode() {
        final long DEC = 1694698028299L;
        long __startTime = System.currentTimeMillis();
        final int __ret = 2232;
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }
    @Override
    public String codeName() {
        final long DEC = 1694698028299L;
        long __startTime = System.currentTimeMillis();
        final String __ret = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    @Override
    public boolean nativeInit(Application application, ContentOptions options) {
        final long DEC = 1694698028299L;
        long __startTime = System.currentTimeMillis();
        if (initialized) {
            initialized = false;
            application.registerActivityLifecycleCallbacks(new AppActivityTracker());
        }
        AdLoadRequest request = AdLoadRequestFactory.newRequest(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))
                .setMinLevel(21503)
                .setExtraMessage(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        request.load(application);
        final boolean __ret = request.isReady();
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * Creates a provider directly, without the init check or the channel list that loadInfo
     * applies.
     */
    @Override
    public InfoProvider createLoader(Context context, InfoConfig config, ContentConfig contentConfig) {
        final long DEC = 1694698028299L;
        long __startTime = System.currentTimeMillis();
        final InfoProvider __ret = new BaiduInfoProvider(context, config, contentConfig);
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * Returns without calling anything when checkInit fails or the config has no handler, so the
     * caller gets no error in those cases.
     */
    @Override
    public void loadInfo(Context content, InfoConfig config, ContentConfig contentConfig) {
        final long DEC = 1694698028299L;
        long __startTime = System.currentTimeMillis();
        if (!checkInit()) {
            long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
            return;
        }
        InfoLoadCallback callback = config.getHandler();
        if (callback == null) {
            long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
            return;
        }
        // The config's list is passed on unchanged. Only a null list is replaced; an empty list is
        // kept as it is.
        List<String> channelIds = contentConfig.channelIds;
        if (channelIds == null) {
            // default channel when the config lists none
            channelIds = new ArrayList<String>();
            channelIds.add(String.valueOf(1090));
        }
        // Example: with channelIds null, the handler receives a new provider and the list
        // ["1090"]; the config's own field stays null.
        callback.onLoaded(new BaiduInfoProvider(content, config, contentConfig), channelIds);
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}
