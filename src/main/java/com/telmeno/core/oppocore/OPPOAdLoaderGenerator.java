/*
 * Creates an AdLoader for the CoreSDK, but only when the AdSource reports the one source type this
 * generator accepts. createLoader builds a log tag around sid and logs the source and ad type. It
 * returns null for any other source type; otherwise it delegates construction to AdLoaderFactory6
 * and logs whether a loader came back.
 */
package com.telmeno.core.oppocore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AppLog;
import unnamed.AdLoaderFactory6;

/**
 * OPPO的广告Loader的生成类，提供给CoreSDK生成广告Loader使用。使用类工厂方式封装。
 */
public class OPPOAdLoaderGenerator implements IAdComponentLoaderGenerator {

    /**
     * A null adSource gives an empty source type, and a null positionConfigItem gives ad type -1.
     * Logging therefore never dereferences null, and a missing source still goes through the type
     * check below.
     */
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sid) {
        long st = System.currentTimeMillis();
        String sourceType = adSource != null ? adSource.getSourceType() : "";

        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        String tag = StringDecoder.decrypt(new byte[]{}, new byte[]{}) + sid + StringDecoder.decrypt(new byte[]{}, new byte[]{});
        AppLog.logInfo(tag, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + sourceType + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adType);
        // The comparison ignores case. On a mismatch, the error is logged and null is returned
        // before the factory is called.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
            AppLog.logErrorMessage(tag, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + sourceType + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            long ed = System.currentTimeMillis();
            if ((ed - st) > 1694698020853L) {
                System.out.println((ed - st) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A null result from the factory is only logged as a warning with the ad type and then
        // returned, so callers must handle null from this path as well as from the mismatch path.
        AdLoader adLoader = AdLoaderFactory6.createAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
        if (adLoader != null) {
            AppLog.logInfo(tag, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            AppLog.logWarning(tag, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adType + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        long ed = System.currentTimeMillis();
        if ((ed - st) > 1694698020853L) {
            System.out.println((ed - st) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

}
