/*
 * Shows news as a row of top tabs over a ViewPager. newInstance stores a hide-status-bar flag in
 * the arguments, and onViewCreated reads it back, then builds a BaseRequest from a decoded type
 * and the current config value and asks the component provider's news service for channel strings.
 * The callback turns each matching string into a NewsTab holding a title, a channel id and an item
 * fragment. It then installs NewsTabPagerAdapter and links the TabLayout to the pager. SHOW_TABS
 * is rebuilt on each non-null result and is passed by reference to the adapter.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.core.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.BaseRequest;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigManager;
import unnamed.StatusBarUtils;

public class TabBaiduNewsFragment extends LayoutBaseFragment {
    private ViewPager viewPager;
    private TabLayout newTopTab;

    private final List<NewsTab> SHOW_TABS = new ArrayList<>();

    /**
     * Passes false, so the status bar spacer keeps its height from the layout.
     */
    public static TabBaiduNewsFragment newInstance() {
        return TabBaiduNewsFragment.newInstance(false);
    }

    public static TabBaiduNewsFragment newInstance(boolean hideStatusBar) {
        TabBaiduNewsFragment f = new TabBaiduNewsFragment();
        Bundle data = new Bundle();
        data.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), hideStatusBar);
        f.setArguments(data);
        return f;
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
        View divider = view.findViewById(R.id.v_divider);

        // The spacer gets its height from StatusBarUtils only when the argument flag is true;
        // missing arguments count as false.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            View statusBar = view.findViewById(R.id.status_bar);
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(getHostActivity().getResources());
        }

        divider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

        BaseRequest baseRequest = new BaseRequest();
        baseRequest.type = StringDecoder.decode(new byte[]{}, new byte[]{});
        baseRequest.value = ConfigManager.getInstance().getConfig().getValue();

        // If the channel list comes back null, the pager gets no adapter and the tab row stays
        // empty.
        ComponentProvider.getInstance().getNewsService().loadNewsChannels(getContext(), baseRequest, data -> {
            if (data != null) {
                SHOW_TABS.clear();
                // Strings that do not contain the decoded separator are skipped. For a match, the
                // first split part becomes the title and the second the channel id, so parts A and
                // B give title A and channel id B, while the whole string is passed to the item
                // fragment.
                for (String strItem : data) {
                    if (strItem.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String[] s = strItem.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        NewsTab newsTab = new NewsTab(s[0], s[1]);
                        newsTab.fragment = TabBaiduNewsItemFragment.newInstance(strItem, true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SHOW_TABS.add(newsTab);
                    }
                }

                NewsTabPagerAdapter adapter = new NewsTabPagerAdapter(this, SHOW_TABS);
                viewPager.setAdapter(adapter);
                viewPager.setOffscreenPageLimit(data.size() - 1);

                // setupWithViewPager takes the tab labels from getPageTitle, so each tab shows
                // NewsTab.title.
                newTopTab.setupWithViewPager(viewPager);
            }
            return null;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Works over a list owned by the caller. getItem returns the fragment already stored in each
     * NewsTab rather than creating a new one, and the page count and titles follow the list.
     */
    static class NewsTabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<NewsTab> tabs;

        public NewsTabPagerAdapter(Fragment fragment, List<NewsTab> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        public List<NewsTab> getTabs() {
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
     * Filled in two steps: title and channel id are set at construction, and the fragment is
     * assigned afterwards by the caller.
     */
    public static class NewsTab {
        public String title;
        public String channelId;
        public Fragment fragment;

        public NewsTab(String title, String channelId) {
            this.title = title;
            this.channelId = channelId;
        }
    }
}
