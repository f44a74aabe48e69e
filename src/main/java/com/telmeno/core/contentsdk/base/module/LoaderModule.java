/*
 * Declares a module that both loads info directly and creates InfoProvider instances, with
 * DefaultLoaderModule as its default implementation. The two paths behave differently.
 * createLoader quietly returns a new EmptyInfoProvider, while loadInfo shows an error toast and
 * does nothing else.
 */
package com.telmeno.core.contentsdk.base.module;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoProvider;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.InfoLoader;

public interface LoaderModule extends InfoLoader, ContentModule {

    InfoProvider createLoader(Context context, InfoConfig infoConfig, ContentConfig contentConfig);

    final class DefaultLoaderModule extends BaseContentModule implements LoaderModule {
        public DefaultLoaderModule() {
        }

        @Override
        public InfoProvider createLoader(Context context, InfoConfig infoConfig, ContentConfig contentConfig) {
            long s = System.currentTimeMillis();
            // No toast here, unlike loadInfo; the arguments are ignored and each call yields a new
            // empty provider.
            InfoProvider.EmptyInfoProvider provider = new InfoProvider.EmptyInfoProvider();
            long e = System.currentTimeMillis();
            if (e - s > 1694698028269L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return provider;
        }

        @Override
        public void loadInfo(Context context, InfoConfig infoConfig, ContentConfig contentConfig) {
            long s = System.currentTimeMillis();
            // The context and both configs are unused, and nothing is loaded.
            DebugLog.toastError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis();
            if (e - s > 1694698028269L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
