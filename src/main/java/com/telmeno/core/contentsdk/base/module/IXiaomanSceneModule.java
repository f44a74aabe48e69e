/*
 * Declares a module that builds entrance and fragment objects for an action, with DefaultModule as
 * its default implementation. Unlike the toast-only Default classes elsewhere in this package,
 * both of its methods still return a new placeholder object after showing the error toast. Callers
 * therefore get a non-null result from it.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

public interface IXiaomanSceneModule extends ContentModule {

    XiaomanEntrance loadEntrance(String action);
    XiaomanFragment loadFragment(Activity activity, String action, String activityId, String pageId);

    final class DefaultModule extends BaseContentModule implements IXiaomanSceneModule {
        /**
         * Decoded once at class initialization and reused by both methods.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        public DefaultModule() {
        }

        @Override
        public XiaomanEntrance loadEntrance(String action) {
            long s = System.currentTimeMillis();
            DebugLog.toastError(ERROR_MSG);
            // Each call builds a new instance, and the action argument does not affect it.
            XiaomanEntrance.FunctionXiaomanEntrance entrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            long e = System.currentTimeMillis();
            if (e - s > 1694698028271L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return entrance;
        }

        @Override
        public XiaomanFragment loadFragment(Activity activity, String action, String activityId, String pageId) {
            long s = System.currentTimeMillis();
            DebugLog.toastError(ERROR_MSG);
            // activity, action, activityId and pageId are all ignored, and each call gets its own
            // new fragment.
            XiaomanFragment.SimpleXiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            long e = System.currentTimeMillis();
            if (e - s > 1694698028271L) {
                System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }
    }
}
