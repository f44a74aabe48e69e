/*
 * Drives lazy loading by reporting lifecycle events to a LazyLoadProxy, which decides when to call
 * the subclass's lazyFetchData, onVisible and onInvisible. Readiness is reached once both
 * onViewCreated and onActivityCreated have run, in either order. Visibility comes from
 * setUserVisibleHint, and onResume re-sends a true hint so that a fragment marked visible before
 * its view existed still loads once it is ready. The lifecycle callbacks also report to the
 * Sensors Analytics FragmentTrackHelper for page tracking.
 */
package com.telmeno.core.contentsdk.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

/**
 *
 * Fragment 懒加载抽象实现：只有当视图与 Activity 都已创建且 Fragment 对用户可见时才加载对应的数据，且只加载一次。
 */
public abstract class LazyLoadFragment extends Fragment {
    /**
     * These flags are set once and never reset, so after the view is destroyed and recreated the
     * proxy stays ready and does not repeat the load.
     */
    private boolean mViewCreate = false;
    private boolean mActivityCreate = false;

    /**
     * Anonymous proxy that forwards each dispatch to this fragment's abstract hooks; it is created
     * with the fragment so it can query getUserVisibleHint itself.
     */
    private LazyLoadProxy lazyLoadProxyFragment = new LazyLoadProxy(this) {
        @Override
        public void dispatchLazyLoad() {
            long startTime = System.currentTimeMillis();

            lazyFetchData();

            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1694698028264l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }

        @Override
        public void dispatchInvisible() {
            long startTime = System.currentTimeMillis();

            onInvisible();

            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1694698028264l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }

        @Override
        public void dispatchVisible() {
            long startTime = System.currentTimeMillis();

            onVisible();

            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1694698028264l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }
    };

    /**
     * Whichever of this and onViewCreated runs second calls markReady; marking ready does not load
     * by itself, loading waits for the next visibility change.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();

        super.onActivityCreated(savedInstanceState);
        mActivityCreate = true;
        if (mViewCreate) {
            lazyLoadProxyFragment.markReady();
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028264l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
    }

    /**
     * Mirror of onActivityCreated: readiness needs both flags, and the analytics call comes after
     * the proxy is told.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();

        super.onViewCreated(view, savedInstanceState);
        mViewCreate = true;
        if (mActivityCreate) {
            lazyLoadProxyFragment.markReady();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028264l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
    }

    /**
     * Trace: hint set true before creation leaves visible true but not ready; after both creation
     * callbacks, this call re-sends the hint, so the proxy dispatches onVisible and then the
     * one-time load. Each later resume while visible calls onVisible again but not the load.
     */
    @Override
    public void onResume() {
        long startTime = System.currentTimeMillis();

        super.onResume();
        lazyLoadProxyFragment.restoreVisibleHint();
        FragmentTrackHelper.trackFragmentResume(this);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028264l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
    }

    /**
     * Calls super first so the proxy, which reads getUserVisibleHint, sees the new value.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTime = System.currentTimeMillis();

        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadProxyFragment.onVisibilityChanged();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028264l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
    }

    /**
     * Called at most once per fragment instance, only when ready and visible to the user.
     */
    public abstract void lazyFetchData();

    /**
     * Hidden changes are only reported to analytics; they do not reach the proxy, so onVisible and
     * onInvisible are not triggered here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        long startTime = System.currentTimeMillis();

        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028264l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
    }

    /**
     * Called whenever the hint turns false, even before the view exists, so implementations must
     * not assume views are available.
     */
    public abstract void onInvisible();

    /**
     * Only reports to analytics; pausing does not trigger onInvisible.
     */
    @Override
    public void onPause() {
        long startTime = System.currentTimeMillis();

        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028264l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
    }

    /**
     * Called each time the hint turns or is restored to true while ready, before the one-time load
     * on the first such call.
     */
    public abstract void onVisible();
}
