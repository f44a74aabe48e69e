/*
 * Declares a scene-opening module that adds nothing to SceneOpener and ContentModule.
 * DefaultSimpleModule is its default implementation, and its launch shows an error toast.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentConfig2;
import unnamed.SceneOpener;

public interface SimpleModule extends SceneOpener, ContentModule {

    final class DefaultSimpleModule extends BaseContentModule implements SimpleModule {
        public DefaultSimpleModule() {
        }

        @Override
        public void launch(Activity activity, ContentConfig2 contentConfig2, ContentConfig contentConfig) {
            long s = System.currentTimeMillis();
            // The activity and both configs are ignored, and no scene is opened.
            DebugLog.toastError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis();
            if (e - s > 1694698028271L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
