/*
 * Creates ad loaders for one source type. createLoader checks that the given AdSource reports the
 * decoded type name, ignoring case, then hands every argument to AdLoaderFactory4 and logs the
 * class of the loader it gets. A null or mismatched source is logged and yields null.
 */
package com.telmeno.core.gdtcore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AppLog;
import unnamed.AdLoaderFactory4;

/**
 * 广点通的广告Loader的生成类，提供给CoreSDK生成广告Loader使用。使用类工厂方式封装。
 */
public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sid) {
        // A null source becomes an empty type, which fails the check below instead of throwing.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        if (!sourceType.equalsIgnoreCase(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
            AppLog.logErrorMessage(sid, sourceType);
            return null;
        }
        AdLoader adLoader = AdLoaderFactory4.createAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
        // The factory may return null; that null goes back to the caller with no log line.
        if (adLoader != null) {
            AppLog.logInfo(sid, adLoader.getClass().getSimpleName());
        }
        return adLoader;
    }
}
