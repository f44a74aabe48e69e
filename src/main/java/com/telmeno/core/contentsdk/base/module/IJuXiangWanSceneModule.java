/*
 * Declares a scene module that is started from an Activity with a SceneConfig and is configured
 * through a display label and a listener. DefaultModule is the default implementation. Each of its
 * three calls shows the same error toast and keeps nothing, so a label or listener set on it is
 * dropped. Lifecycle and identity come from BaseContentModule.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;

public interface IJuXiangWanSceneModule extends ContentModule{
    void startSdk(Activity activity, SceneConfig sceneConfig);

    void setShowModule(JuXiangWanLabel label);
    void setListener(JuXiangWanListener listener);

    final class DefaultModule extends BaseContentModule implements IJuXiangWanSceneModule {

        /**
         * Decoded once when the class is initialized and shared by all three methods.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        public DefaultModule() {
        }

        @Override
        public void startSdk(Activity activity, SceneConfig bundle) {
            long s = System.currentTimeMillis();
            // The activity and bundle are not read; the toast is the only effect.
            DebugLog.toastError(ERROR_MSG);
            long e = System.currentTimeMillis();
            if (e - s > 1694698028270L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setShowModule(JuXiangWanLabel label) {
            long s = System.currentTimeMillis();
            // The label is not stored anywhere.
            DebugLog.toastError(ERROR_MSG);
            long e = System.currentTimeMillis();
            if (e - s > 1694698028270L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setListener(JuXiangWanListener listener) {
            long s = System.currentTimeMillis();
            // The listener is not stored, so this class never calls it back.
            DebugLog.toastError(ERROR_MSG);
            long e = System.currentTimeMillis();
            if (e - s > 1694698028270L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
