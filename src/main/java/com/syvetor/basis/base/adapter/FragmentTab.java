package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/**
 * A page of a tabbed pager: its fragment and tab title.
 */
public interface FragmentTab {

    Fragment getFragment();

    String getTitle();
}
