/*
 * Holds a fixed title and fragment for a pager tab. getFragment is narrowed to T, so callers get
 * the concrete fragment type without a cast.
 */
package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/**
 * A {@link FragmentTab} of a title and a fragment.
 */
public class FragmentTabItem<T extends Fragment> implements FragmentTab {

    private final String title;
    private final T fragment;

    public FragmentTabItem(String title, T fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    @Override
    public T getFragment() {
        return fragment;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
