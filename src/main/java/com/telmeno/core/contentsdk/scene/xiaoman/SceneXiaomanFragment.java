/*
 * Shows one scene page by getting a SceneConfig, either from its arguments or by requesting it
 * with a scene id, then asking the registered IXiaomanSceneModule for a proxy fragment and
 * embedding that proxy's native fragment in its content container. While loading, or after a
 * failure, it shows its own loading and error layouts unless a LoadingStateListener was set with
 * setLoading; in that case every state change goes to that listener. Title and finish callbacks go
 * to the ExtraFunctionHost in mListener. setExtraFunction and setLoading pass their values to the
 * proxy if it exists, and addNativeFragment applies the stored values when it creates one later. A
 * config that arrives while the fragment is detached is held in mSceneConfig and embedded in
 * onAttach.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.LoadingStateListener;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunctionHost;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

import unnamed.EventReporter;
import unnamed.ViewVisibilityUtils;

public final class SceneXiaomanFragment extends BaseFragment implements Response.Listener<SceneConfig>, Response.ErrorListener,
        LoadingStateListener, XiaomanFragment, ExtraFunctionHost {

    /**
     * Created on the first loadData and reused for every retry.
     */
    private SceneNetworkController mController;
    /**
     * Set only from the arguments; when it is null or empty, loadData shows the error state and
     * sends no request.
     */
    private String mSceneId;

    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    /**
     * Receives forwarded title and finish callbacks; when null, they are dropped.
     */
    private ExtraFunctionHost mListener;
    /**
     * When set, it takes over all loading and error display, and this fragment's own layouts are
     * left untouched.
     */
    private LoadingStateListener mStateView;

    /**
     * The module-supplied fragment for the current config; null before the first config is
     * embedded and after destroy.
     */
    private XiaomanFragment mFragmentProxy;
    /**
     * Holds a config only in the window between a response that arrives while detached and the
     * next onAttach.
     */
    private SceneConfig mSceneConfig;

    @Override
    protected void initView() {
        long currentTimeMillis = System.currentTimeMillis();

        mLayoutLoading = findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        mLayoutError = (CommonErrorView) findViewById(R.id.content_sdk_scene_xiaoman_layout_error);

        // Retry runs the whole load again, including the empty-id check, and also reports the
        // click to Sensors Data tracking.
        mLayoutError.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020348L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = R.layout.content_sdk_fragment_scene_xiaoman;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Without arguments it does nothing, and neither layout is shown. A scene id takes precedence
     * over a serialized config. A config is fed straight into onResponse, so it follows the same
     * attached or detached path as a network reply.
     */
    @Override
    protected void initData() {
        long currentTimeMillis = System.currentTimeMillis();
        Bundle bundle = getArguments();
        if (bundle == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698020349L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mSceneId = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadData();
        } else if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Serializable serializable = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A value under the config key that is not a SceneConfig is ignored silently.
            if (serializable instanceof SceneConfig) {
                onResponse((SceneConfig) serializable);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(SceneConfig response) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no host, addNativeFragment could not call requireActivity, so the config is kept
        // for onAttach to embed.
        if (getHost() == null) {
            mSceneConfig = response;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698020349L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Cleared so that a later onAttach does not embed an older held config on top of this one.
        mSceneConfig = null;
        addNativeFragment(response);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAttach(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onAttach(context);

        // super.onAttach runs first so that the host exists before requireActivity is used. The
        // field is cleared afterwards so the config is embedded only once.
        if (mSceneConfig != null) {
            addNativeFragment(mSceneConfig);
            mSceneConfig = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null error shows a fallback text; otherwise the error's own message is shown. Either
        // way, the error state follows.
        ToastUtils.showShort(error == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage());
        changeError(0);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Visibility 0 is View.VISIBLE, so 0 shows the error and any other value hides it. Without a
     * state listener, loading is always hidden here, so the two layouts are never both shown by
     * this path.
     */
    @Override
    public void changeError(int visibility) {
        long currentTimeMillis = System.currentTimeMillis();
        if (mStateView != null) {
            mStateView.changeError(visibility);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698020349L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (visibility == 0) {
            ViewVisibilityUtils.show(mLayoutError);
        } else {
            ViewVisibilityUtils.hide(mLayoutError);
        }

        ViewVisibilityUtils.hide(mLayoutLoading);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors changeError: 0 shows the loading layout, any other value hides it, and the error
     * layout is always hidden.
     */
    @Override
    public void changeLoading(int visibility) {
        long currentTimeMillis = System.currentTimeMillis();
        if (mStateView != null) {
            mStateView.changeLoading(visibility);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698020349L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (visibility == 0) {
            ViewVisibilityUtils.show(mLayoutLoading);
        } else {
            ViewVisibilityUtils.hide(mLayoutLoading);
        }

        ViewVisibilityUtils.hide(mLayoutError);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the title to mListener; this fragment does not display it.
     */
    @Override
    public void onReceivedTitle(String title) {
        long currentTimeMillis = System.currentTimeMillis();
        if (mListener != null) {
            mListener.onReceivedTitle(title);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        if (mListener != null) {
            mListener.onFinishActivity();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This fragment is its own native fragment; the proxy's native fragment is a child inside it.
     */
    @Override
    public Fragment getNativeFragment() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The listener is kept even when no proxy exists yet, so addNativeFragment can apply it to a
     * proxy created later.
     */
    @Override
    public void setExtraFunction(ExtraFunctionHost listener) {
        long currentTimeMillis = System.currentTimeMillis();
        mListener = listener;

        if (mFragmentProxy != null) {
            mFragmentProxy.setExtraFunction(listener);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When no proxy exists yet, the listener is applied in addNativeFragment instead; passing null
     * makes later state changes use this fragment's own layouts again.
     */
    @Override
    public void setLoading(LoadingStateListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        mStateView = listener;

        if (mFragmentProxy != null) {
            mFragmentProxy.setLoading(listener);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Returns false when no proxy is embedded; otherwise the proxy alone decides whether the back
     * press was consumed.
     */
    @Override
    public boolean backPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean handled = mFragmentProxy != null && mFragmentProxy.backPressed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
    /**
     * Nulling the proxy makes a second call a no-op and makes backPressed return false afterwards.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();

        if (mFragmentProxy != null) {
            mFragmentProxy.destroy();
            mFragmentProxy = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * The proxy is destroyed before the fragment's own teardown in super.onDestroy.
     */
    @Override
    public void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        destroy();
        super.onDestroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires an attached fragment, because requireContext throws otherwise; both callers,
     * initData and the retry click, run while the fragment has a view.
     */
    private void loadData() {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(mSceneId)) {
            DebugLog.toastError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            changeError(0);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698020349L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loading is shown before the request, and changeLoading also hides any earlier error; the
        // reply then goes to onResponse or onErrorResponse on this fragment.
        changeLoading(0);

        if (mController == null) {
            mController = new SceneNetworkController(requireContext());
        }

        mController.getXiaomanConfig(mSceneId).setResponseListener(this)
                .setErrorListener(this).send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call asks the module for a fresh proxy and replaces whatever child sits in the content
     * container, so a repeated response or retry leaves only the newest proxy's fragment shown.
     */
    private void addNativeFragment(SceneConfig entrance) {
        long currentTimeMillis = System.currentTimeMillis();
        mFragmentProxy = ModuleRegistry.getModule(IXiaomanSceneModule.class).loadFragment(requireActivity(), entrance.placeId, entrance.adId, entrance.adInsertId);
        if (mListener != null) {
            mFragmentProxy.setExtraFunction(mListener);
        }
        // Without an outside state listener, the proxy reports loading and error to this fragment,
        // which then drives its own layouts.
        mFragmentProxy.setLoading(mStateView == null ? this : mStateView);

        // commitAllowingStateLoss lets the child transaction go through even after the host's
        // state has been saved, instead of throwing.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_sdk_scene_xiaoman_layout_content, mFragmentProxy.getNativeFragment())
                .commitAllowingStateLoss();

        // A statistics event carrying the scene config is reported each time a proxy is embedded.
        EventReporter.builder(StringDecoder.decode(new byte[]{}, new byte[]{})).addSceneConfig(entrance).reportStatistics();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
