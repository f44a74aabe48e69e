/*
 * Declares a scene-launching module that adds no members of its own to SceneLauncher and
 * ContentModule. DefaultLoadModule is its default implementation, and its launch only shows an
 * error toast.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentAd;
import unnamed.SceneLauncher;

public interface LoadModule extends SceneLauncher, ContentModule {
    final class DefaultLoadModule extends BaseContentModule implements LoadModule {
        public DefaultLoadModule() {
        }

        @Override
        public void launch(Activity activity, ContentAd contentAd, ContentConfig sceneConfig) {
            long s = System.currentTimeMillis();
            // None of the arguments are read; this toast is the whole effect.
            DebugLog.toastError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis();
            if (e - s > 1694698028271L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
