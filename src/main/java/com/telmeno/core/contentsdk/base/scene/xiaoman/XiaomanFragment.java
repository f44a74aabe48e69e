/*
 * Describes a screen component that provides an AndroidX Fragment to host, accepts an
 * ExtraFunctionHost, reports whether it consumed a back press, is torn down by destroy, and takes
 * a LoadingStateListener through LoadingAware. SimpleXiaomanFragment keeps nothing it is given.
 * getNativeFragment builds a new empty Fragment on every call, backPressed always returns false,
 * and each method runs the same clock-gap check as the entrance class.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.LoadingAware;
import com.telmeno.core.contentsdk.base.LoadingStateListener;

public interface XiaomanFragment extends LoadingAware {
    Fragment getNativeFragment();
    void setExtraFunction(ExtraFunctionHost extraFunction);
    /**
     * True means the back press was consumed here, and false leaves it to the host.
     */
    boolean backPressed();

    void destroy();

    // Placeholder implementation; each method only runs an elapsed-time check.
    class SimpleXiaomanFragment implements XiaomanFragment {
        @Override
        public Fragment getNativeFragment() {
            long currentTimeMillis = System.currentTimeMillis();
            // A new instance per call means two calls return distinct fragments, so callers cannot
            // rely on getting the same object back.
            Fragment fragment = new Fragment();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028282L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        @Override
        public void setExtraFunction(ExtraFunctionHost extraFunction) {
            // The argument is not stored, so later calls have no extra function to use.
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028282L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean backPressed() {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028282L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returning false tells the host the press was not handled, so its own back handling
            // should run.
            return false;
        }

        @Override
        public void destroy() {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028282L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setLoading(LoadingStateListener loadingStateListener) {
            // The listener is dropped, so it is never told about any loading state.
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028282L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
