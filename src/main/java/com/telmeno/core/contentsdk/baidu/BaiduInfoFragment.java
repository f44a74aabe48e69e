/*
 * Hosts a Baidu CPU content feed inside an empty FrameLayout and passes its loading state on to an
 * outer listener. Loading starts once both the container and an InfoConfig exist, so loadInfo and
 * onCreateView may run in either order. The ContentConfig and channel come from the fragment
 * arguments when present; otherwise the config is fetched over the network by key. A single lazily
 * built BaiduCpuAdHolder owns the ad view and receives the lifecycle, back-key and refresh calls.
 * The holder reports state changes back through this fragment to mPluginViewState.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.telmeno.core.contentsdk.base.LoadingAware;
import com.telmeno.core.contentsdk.base.LoadingStateListener;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoLoadCallback;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.EventReporter;

/**
 * Plays two roles in the state chain: as a LoadingStateListener it receives states from the
 * holder, and as LoadingAware it takes the outer listener that those states go to. Through
 * CpuContentView it exposes the CpuAdView and a refresh.
 */
public final class BaiduInfoFragment extends Fragment implements CpuContentView, LoadingStateListener, LoadingAware {

    /**
     * Stores the outer listener and, if the holder already exists, registers this fragment with it
     * again. If the holder is created later, loadInfoView does that registration instead.
     */
    @Override
    public void setLoading(LoadingStateListener state) {
        // Start time for the elapsed-time check at the end of the method. The print runs only when
        // the call lasted longer than DEC milliseconds. Every method below repeats this pattern.
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        this.mPluginViewState = state;
        if (mAdLayout != null) {
            mAdLayout.setLoading(this);
        }
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Forwards an error state to the outer listener, whether it comes from the holder or from a
     * failed config request (type 0). It is dropped while no listener has been set.
     */
    @Override
    public void changeError(int type) {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeError(type);
        }
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Forwards a loading state to the outer listener; like changeError, it does nothing before
     * setLoading has supplied one.
     */
    @Override
    public void changeLoading(int type) {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(type);
        }
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Root container created in onCreateView; it is null before that, which is why loadInfo defers
     * loading until it exists.
     */
    private ViewGroup mContentView;
    private ContentConfig mConfig;
    /**
     * Last InfoConfig passed to loadInfo, kept so onCreateView can start loading if the config
     * arrived first.
     */
    private InfoConfig mParams;
    /**
     * Channel id taken from the arguments, or, if that is empty, from the config when the holder
     * is built. It is read only at holder creation.
     */
    private String mChannel;
    private LoadingStateListener mPluginViewState;

    /**
     * Created once in loadInfoView and reused afterwards. Each lifecycle, key and refresh method
     * checks it for null because it stays null until a config is available.
     */
    private BaiduCpuAdHolder mAdLayout;
    /**
     * Builds a plain FrameLayout as the fragment view and starts loading at once if loadInfo
     * already ran. The ad view is added into this container later, possibly after a network round
     * trip.
     */
    @Override public  View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        mContentView = new FrameLayout(inflater.getContext());
        if (mParams != null) {
            nativeLoadInfo(mParams);
        }
        final View __ret = mContentView;
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }
    /**
     * Always stores the config, but loading starts here only when the view exists and params is
     * non-null; otherwise onCreateView picks it up. Each call made while the view exists runs the
     * load again and adds another ad view to the container.
     */
    public void loadInfo(InfoConfig params) {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        this.mParams = params;
        if (mContentView != null && params != null) {
            nativeLoadInfo(params);
        }
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resolves the ContentConfig from the arguments if set there, otherwise by a network request
     * keyed by params.getKey(). Both paths end in loadInfoView with the same params; the network
     * path finishes asynchronously.
     */
    private void nativeLoadInfo(final InfoConfig params) {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        Bundle args = getArguments();
        ContentConfig config = null;
        if (args != null) {
            config  = (ContentConfig) args.getSerializable(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            // A non-empty channel read here wins over the config's channel id in loadInfoView.
            mChannel = args.getString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        if (config == null) {
            // Takes the context from the container, so this path needs onCreateView to have run;
            // both callers only reach it once mContentView is set.
            ContentNetworkController networkController = new ContentNetworkController(mContentView.getContext());
            networkController.getContentConfig(params.getKey())
                    .setResponseListener(new Response.Listener() {
                        @Override
                        public void onResponse(Object o) {
                            final long DEC = 1694698028297L;
                            long __startTime = System.currentTimeMillis();
                            onConfigLoaded((ContentConfig) o);
                            long __endTime = System.currentTimeMillis();
                            long __cost = __endTime - __startTime;
                            if (__cost > DEC) {
                                System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                            }
                        }
    // Runs when the config request succeeds and hands the received config, with the params
    // captured from the enclosing call, to loadInfoView.
    public void onConfigLoaded(ContentConfig config) {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        loadInfoView(params, config);
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}).setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            final long DEC = 1694698028297L;
                            long __startTime = System.currentTimeMillis();
                            // The outer listener gets error type 0 first. Then the caller's
                            // InfoLoadCallback, if any, receives the Volley error message, which
                            // can be null.
                            changeError(0);
                            InfoLoadCallback callback = params.getHandler();
                            if (callback != null) {
                                callback.onLoadedError(error.getMessage());
                            }
                            long __endTime = System.currentTimeMillis();
                            long __cost = __endTime - __startTime;
                            if (__cost > DEC) {
                                System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                            }
                        }
                    }).send();
        } else {
            // The config came from the arguments, so the view is built synchronously within this
            // call.
            loadInfoView(params, config);
        }
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Records the config for event tracking and builds the holder on first use. It then asks the
     * holder for a view, registers this fragment for state updates and fills the container with
     * that view.
     */
    private void loadInfoView(InfoConfig params, ContentConfig config) {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        mConfig = config;
        if (mAdLayout == null) {
            // Example: the arguments give no channel and config.getChannelId() returns 1022, so
            // mChannel becomes "1022". With a null config, mChannel is set to null.
            if(TextUtils.isEmpty(mChannel)){
                mChannel = config == null ? null : String.valueOf(config.getChannelId());
            }
            // The factory captures params, config and channel at this moment, so later loads reuse
            // this first holder and its request settings even when newer params are given.
            mAdLayout = new BaiduCpuAdHolder(new BaiduAdRequestFactory(params, config, mChannel));
        }
        View adView = mAdLayout.createView(mContentView.getContext());
        if (mAdLayout == null) {
            this.changeLoading(4);
        } else {
            mAdLayout.setLoading(this);
        }
        // MATCH_PARENT on both axes makes the ad view fill the FrameLayout.
        mContentView.addView(adView,FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resumes the holder after the fragment itself resumes, then reports the resume to the
     * analytics helper.
     */
    @Override
    public void onResume() {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        super.onResume();
        if (mAdLayout != null) {
            mAdLayout.onResume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pauses the holder after the fragment's own pause, then reports it to the analytics helper.
     */
    @Override
    public void onPause() {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        super.onPause();
        if (mAdLayout != null) {
            mAdLayout.onPause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Destroys the holder before the fragment's own teardown; the mAdLayout reference itself is
     * kept.
     */
    @Override
    public void onDestroy() {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        if (mAdLayout != null) {
            mAdLayout.onDestroy();
        }
        super.onDestroy();
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Not a Fragment callback, so the host has to forward key events here. Returns false when no
     * holder exists; otherwise it returns whatever the holder's back-key handling returns.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        final boolean __ret = mAdLayout != null && mAdLayout.onBackKeyDown(keyCode, event);
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * Returns null until loadInfoView has built the holder.
     */
    @Override
    public CpuAdView getContentView() {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        final CpuAdView __ret = mAdLayout == null ? null : mAdLayout.getAdView();
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * Refreshes the feed and records an analytics event carrying the current config. Both steps
     * are skipped while no holder exists.
     */
    @Override
    public void requestData() {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        if (mAdLayout != null) {
            mAdLayout.refreshAd();
            EventReporter.builder(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))
                    .addContentConfig(mConfig)
                    .track();
        }
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds only analytics tracking on top of the default hidden-state handling.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        final long DEC = 1694698028297L;
        long __startTime = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long __endTime = System.currentTimeMillis();
        long __cost = __endTime - __startTime;
        if (__cost > DEC) {
            System.out.println(__cost+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}
