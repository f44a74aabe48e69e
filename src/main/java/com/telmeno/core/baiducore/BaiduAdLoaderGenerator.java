/*
 * Factory hook the core calls to build an ad loader. It checks the source type against a fixed
 * value, logs and returns null on a mismatch, and otherwise delegates to AdLoaderFactory2 and logs
 * the new loader's class name under the request sid.
 */
package com.telmeno.core.baiducore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AppLog;
import unnamed.AdLoaderFactory2;

/**
 * 百度的广告Loader的生成类，提供给CoreSDK生成广告Loader使用。使用类工厂方式封装。
 */
public class BaiduAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sid) {
        // A null source is mapped to an empty type, so equalsIgnoreCase is never called on null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        if (!sourceType.equalsIgnoreCase(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
            AppLog.logErrorMessage(sid, sourceType);
            return null;
        }
        AdLoader adLoader = AdLoaderFactory2.createAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
        // The factory may return null, and the caller then receives that null without a log entry.
        if (adLoader != null) {
            AppLog.logInfo(sid, adLoader.getClass().getSimpleName());
        }
        return adLoader;
    }
}
