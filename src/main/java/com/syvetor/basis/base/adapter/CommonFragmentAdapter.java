package com.syvetor.basis.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * A pager adapter over a list of {@link FragmentTab}s: each page is the tab's fragment, titled with the tab's title.
 */
public class CommonFragmentAdapter<T extends FragmentTab> extends FragmentStatePagerAdapter {

    private final List<T> tabs;

    public CommonFragmentAdapter(FragmentManager fm, List<T> tabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
