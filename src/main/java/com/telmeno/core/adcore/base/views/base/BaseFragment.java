/*
 * Fragment base class. It inflates the subclass's layout into mRootView and, once the framework
 * reports the view created, runs the view hook and then the data hook. findViewById searches
 * mRootView, so it works from onCreateView onward.
 */
package com.telmeno.core.adcore.base.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 布局型 Fragment 基类：按 {@link #getLayoutId()} 生成视图，然后 {@link #initView()}、{@link #initData()}。
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still lets the layout's root parameters resolve.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so data setup can rely on views already looked up.
        initView();
        initData();
    }

    protected View findViewById(int id) {
        // Returns null instead of throwing when called before onCreateView has stored the root.
        return mRootView != null ? mRootView.findViewById(id) : null;
    }
}
