/*
 * Holds the ready, visible and needs-load state for one fragment and turns visibility changes into
 * dispatch calls. The owner calls markReady once its views exist and onVisibilityChanged whenever
 * the user-visible hint changes; the load is dispatched only once, on the first change that finds
 * the proxy both ready and visible.
 */
package com.telmeno.core.contentsdk.base.fragment;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;

public abstract class LazyLoadProxy {
    private Fragment fragment;
    /**
     * ready and needsLoad are protected so subclasses can read them or reset needsLoad to allow
     * another load.
     */
    protected Boolean ready = false;
    private Boolean visible = false;
    protected Boolean needsLoad = true;

    public LazyLoadProxy(Fragment fragment) {
        this.fragment = fragment;
    }

    public void markReady() {
        long startTime = System.currentTimeMillis();

        ready = true;

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028264l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
    }

    /**
     * Reads the hint from the fragment rather than taking it as a parameter; the invisible
     * dispatch has no ready check, unlike the visible one.
     */
    public void onVisibilityChanged() {
        long startTime = System.currentTimeMillis();

        if (this.fragment.getUserVisibleHint()) {
            visible = true;
            if (ready) {
                dispatchVisible();
            }
            tryDispatchLoad();
        } else {
            visible = false;
            dispatchInvisible();
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028264l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
    }

    /**
     * Re-applying a true hint relies on the fragment's setUserVisibleHint calling back into
     * onVisibilityChanged, as LazyLoadFragment does.
     */
    public void restoreVisibleHint() {
        long startTime = System.currentTimeMillis();

        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028264l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
    }

    /**
     * needsLoad is cleared after the dispatch, so if dispatchLazyLoad throws, the load is
     * attempted again on the next visible change.
     */
    private void tryDispatchLoad() {
        long startTime = System.currentTimeMillis();

        if (ready && visible && needsLoad) {
            dispatchLazyLoad();
            needsLoad = false;

            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1694698028264l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                    new byte[0]));
            return;
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694698028264l) System.out.println(useTime + StringDecoder.decode(new byte[0],
                new byte[0]));
    }

    public abstract void dispatchLazyLoad();

    public abstract void dispatchInvisible();

    public abstract void dispatchVisible();
}
