/*
 * Serves Baidu CPU feed content for one configured source. bindInfo starts a loader request for a
 * channel and hands the caller's callback to that loader. getFragment builds a BaiduInfoFragment
 * that carries the config and channel id in its arguments. Both paths send a tracking event with
 * the shared ContentConfig. release drops the held Context, so it belongs after the provider's
 * last bind.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.InfoCallback;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoProvider;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.Map;

import unnamed.EventReporter;
import com.syvetor.vipgift.StringDecoder;

final class BaiduInfoProvider implements InfoProvider {

    private final ContentConfig config;
    private final InfoConfig infoSource;
    /**
     * Not final because release sets it to null. A bindInfo call made after release would pass a
     * null context to the new loader.
     */
    private Context context;
    /**
     * Cleared and set to null by release when present.
     */
    private Map<String, CpuContentLoader> loaders;

    BaiduInfoProvider(Context context, InfoConfig infoConfig, ContentConfig config) {
        this.context = context;
        this.config = config;
        infoSource = infoConfig;
    }

    @Override
    public void bindInfo(String channelId, InfoCallback callback) {
        long startTime = System.currentTimeMillis();
        DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
        // A null or empty channel id is logged as an error, and the method returns early without
        // starting a request or invoking the callback.
        if (TextUtils.isEmpty(channelId)) {
            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1694698028297L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Each call builds a fresh loader whose request factory combines the source config, the
        // content config and this channel id. The tracking event is sent after the request is
        // started.
        CpuContentLoader loader = new CpuContentLoader(context, new BaiduAdRequestFactory(infoSource, config, channelId), callback);
        loader.requestAd();
        EventReporter.builder(StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(config).track();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028297L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Fragment getFragment(String channelId) {
        long startTime = System.currentTimeMillis();
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle bundle = new Bundle();
        // The config and channel id travel in the fragment's arguments under decoded keys.
        // putSerializable requires ContentConfig to be Serializable.
        bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);
        fragment.setArguments(bundle);
        // loadInfo receives the source config directly, before the fragment is returned to the
        // caller.
        fragment.loadInfo(infoSource);
        EventReporter.builder(StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(config).track();
        // Auto-refresh sources switch on a static AppActivity setting in the Baidu SDK, and
        // nothing in this class switches it back off.
        if (infoSource.isAutoRefresh()) {
            AppActivity.canLpShowWhenLocked(true);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028297L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fragment;
    }

    @Override
    public ContentType getType() {
        long startTime = System.currentTimeMillis();
        ContentType type = ContentType.INFO_BAIDU;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028297L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        // The null check lets release be called more than once without failing.
        if (loaders != null) {
            loaders.clear();
            loaders = null;
        }
        context = null;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028297L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
