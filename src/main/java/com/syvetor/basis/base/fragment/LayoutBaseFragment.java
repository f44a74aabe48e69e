package com.syvetor.basis.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment whose view is inflated from the layout {@link #layoutResID()} names, and which can take the Back key
 * before its activity does ({@link #onBackPressed()}; the host activity asks its fragments first).
 */
public abstract class LayoutBaseFragment extends BaseFragment {

    protected abstract int layoutResID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutResID(), container, false);
    }

    /** True when the fragment has handled the Back key. */
    public boolean onBackPressed() {
        return false;
    }
}
