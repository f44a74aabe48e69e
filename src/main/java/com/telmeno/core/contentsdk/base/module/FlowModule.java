/*
 * Declares a scene-launching module with an availability check and provides DefaultFlowModule as
 * its default implementation. That implementation reports itself unavailable and turns launch into
 * an error toast, ignoring the activity, ad and config passed in. Setup and identity come from
 * BaseContentModule.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentAd;
import unnamed.SceneLauncher;

public interface FlowModule extends SceneLauncher, ContentModule {
    boolean isAvailable();

    final class DefaultFlowModule extends BaseContentModule implements FlowModule {
        public DefaultFlowModule() {
        }

        @Override
        public boolean isAvailable() {
            long s = System.currentTimeMillis();
            long e = System.currentTimeMillis();
            if (e - s > 1694698028270L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Fixed false, matching the toast-only launch below.
            return false;
        }

        @Override
        public void launch(Activity activity, ContentAd contentAd, ContentConfig contentConfig) {
            long s = System.currentTimeMillis();
            // Launch does nothing beyond this toast.
            DebugLog.toastError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis();
            if (e - s > 1694698028270L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
