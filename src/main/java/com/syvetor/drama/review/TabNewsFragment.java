/*
 * Shows a fixed set of news channel tabs above a swipeable pager. Each instance builds its own
 * list of eleven title and channel entries in an initializer. onViewCreated copies them into the
 * shown list and gives every entry a fresh item fragment. It then hands the list to a state pager
 * adapter that is linked to the TabLayout. A boolean argument controls whether a status bar spacer
 * is sized to the device status bar.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarUtils2;

public class TabNewsFragment extends LayoutBaseFragment {

    /**
     * Built once per instance in the initializer block below. These entries are the same objects
     * that SHOW_TABS later holds, so fragments set on them are visible through both lists.
     */
    private final List<NewsTabEntry> GREEN_TABS = new ArrayList<>();
    {
        GREEN_TABS.add(new NewsTabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new NewsTabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new NewsTabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new NewsTabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new NewsTabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new NewsTabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new NewsTabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new NewsTabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new NewsTabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new NewsTabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new NewsTabEntry(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Rebuilt on every onViewCreated and passed by reference to the adapter.
     */
    private final List<NewsTabEntry> SHOW_TABS = new ArrayList<>();

    private ViewPager viewPager;
    private TabLayout newTopTab;

    public static TabNewsFragment newInstance() {
        return newInstance(false);
    }

    /**
     * The flag is written under a decoded key and read back in onViewCreated through the same
     * decode call; newInstance() passes false.
     */
    public static TabNewsFragment newInstance(boolean isReview) {
        TabNewsFragment frag = new TabNewsFragment();
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isReview);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View mVDivider = view.findViewById(R.id.v_divider);
        // The spacer height changes only when the flag is set; otherwise the layout value stays.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            View statusBar = view.findViewById(R.id.status_bar);
            statusBar.getLayoutParams().height = StatusBarUtils2.getStatusBarHeight(getHostActivity());
        }
        mVDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        // Clearing before addAll keeps the count at eleven when the view is recreated, instead of
        // adding the entries a second time.
        SHOW_TABS.clear();
        SHOW_TABS.addAll(GREEN_TABS);
        // Each view creation replaces every entry's fragment with a new one, so pages from an
        // earlier view are not reused.
        for (int i = 0; i < SHOW_TABS.size(); i++) {
            NewsTabEntry tabEntry = SHOW_TABS.get(i);
            tabEntry.fragment = TabNewsItemFragment.newInstance(tabEntry.channel, true);
        }
        NewsTabPagerAdapter adapter = new NewsTabPagerAdapter(this, SHOW_TABS);
        viewPager.setAdapter(adapter);
        // No offscreen page limit is set, so the pager's default applies.
        newTopTab.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reads titles and pages from the shared list; getItem returns the fragment already stored on
     * the entry rather than creating one.
     */
    static class NewsTabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<NewsTabEntry> tabs;

        public NewsTabPagerAdapter(Fragment fragment, List<NewsTabEntry> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        public List<NewsTabEntry> getTabs() {
            return tabs;
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }

    /**
     * Holds a tab's label, the channel passed to its item fragment, and the page fragment set in
     * onViewCreated.
     */
    public static class NewsTabEntry {
        public String title;
        public String channel;
        public Fragment fragment;

        public NewsTabEntry(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

}
