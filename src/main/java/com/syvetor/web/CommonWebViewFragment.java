/*
 * Builds its QuanWebView in code, sets it up once the view exists and loads the address stored in
 * the arguments under a key from StringDecoder. The web view is destroyed together with the
 * fragment's view.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.view.QuanWebView;

/**
 * A fragment showing one app H5 page (address and options from its arguments) in a {@link QuanWebView}; Back goes
 * back in the page's history first.
 */
public class CommonWebViewFragment extends LayoutBaseFragment {

    public QuanWebView mQuanWebView;

    @Override
    protected int layoutResID() {
        // Zero because onCreateView builds the view itself instead of inflating a layout.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mQuanWebView = new QuanWebView(inflater.getContext());
        return mQuanWebView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments or nothing under that key, url stays null and the view is left without
        // a page.
        String url = args == null ? null : args.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mQuanWebView.initWebView(getActivity(), null);
        if (url != null) {
            // True clears the history, so Back within the page ends at this first address.
            mQuanWebView.loadUrl(url, true);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mQuanWebView != null && mQuanWebView.canGoBack()) {
            mQuanWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (mQuanWebView != null) {
            mQuanWebView.destroy();
        }
        super.onDestroyView();
    }
}
