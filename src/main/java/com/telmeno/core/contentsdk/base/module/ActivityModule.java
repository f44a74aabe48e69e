/*
 * Declares a module that both loads info and opens scenes, plus an availability query, and
 * supplies a default implementation. DefaultActivityModule reports itself unavailable and answers
 * loadInfo and launch only by showing an error toast through DebugLog, ignoring every argument.
 * init, getCode and codeName come from BaseContentModule and BaseModule.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentConfig2;
import unnamed.InfoLoader;
import unnamed.SceneOpener;

public interface ActivityModule extends InfoLoader, SceneOpener, ContentModule {
    /**
     * Lets a caller test the module before calling loadInfo or launch.
     */
    boolean isAvailable();

    /**
     * Declares a public no-argument constructor, which Class.newInstance needs when
     * ModuleRegistry.loadModule instantiates a module class.
     */
    final class DefaultActivityModule extends BaseContentModule implements ActivityModule {
        public DefaultActivityModule() {
        }

        @Override
        public boolean isAvailable() {
            long s = System.currentTimeMillis();
            long e = System.currentTimeMillis();
            if (e - s > 1694698028270L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Fixed false: this implementation does no real work.
            return false;
        }

        @Override
        public void loadInfo(Context context, InfoConfig infoConfig, ContentConfig contentConfig) {
            long s = System.currentTimeMillis();
            // This toast is the only effect; the context and both configs are never read.
            DebugLog.toastError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis();
            if (e - s > 1694698028270L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void launch(Activity activity, ContentConfig2 contentAd, ContentConfig sceneConfig) {
            long s = System.currentTimeMillis();
            DebugLog.toastError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis();
            if (e - s > 1694698028270L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
