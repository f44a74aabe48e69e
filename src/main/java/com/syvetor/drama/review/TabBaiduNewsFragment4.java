/*
 * Shows a row of news tabs above a swipeable pager, with the tab list fetched at runtime from the
 * news provider. onViewCreated binds the views and may size a status bar spacer. It then asks the
 * provider for tab strings, keyed by a config value. The callback parses each string into an entry
 * holding a title, a channel and a prebuilt item fragment. The entries feed a state pager adapter,
 * and the TabLayout is linked to the pager so tab labels come from getPageTitle.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.ProviderRequest;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigManager;
import unnamed.StatusBarUtils2;

public class TabBaiduNewsFragment4 extends LayoutBaseFragment {

    private final List<BaiduTabEntry> SHOW_TABS = new ArrayList<>();

    private ViewPager viewPager;
    private TabLayout newTopTab;

    public static TabBaiduNewsFragment4 newInstance() {
        return newInstance(false);
    }

    /**
     * The review flag is stored in the arguments under a decoded key and read back in
     * onViewCreated through the same decode call; the no-argument overload passes false.
     */
    public static TabBaiduNewsFragment4 newInstance(boolean isReview) {
        TabBaiduNewsFragment4 frag = new TabBaiduNewsFragment4();
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isReview);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout_4;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View mVDivider = view.findViewById(R.id.v_divider);
        // When arguments are absent or the flag is false, the status bar view keeps its layout
        // height. Otherwise it is set to the device status bar height, so content starts below it.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            View statusBar = view.findViewById(R.id.status_bar);
            statusBar.getLayoutParams().height = StatusBarUtils2.getStatusBarHeight(getHostActivity());
        }
        mVDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

        ProviderRequest request = new ProviderRequest();
        request.key = StringDecoder.decode(new byte[]{}, new byte[]{});
        request.value = ConfigManager.getInstance().getConfig().getValue();
        ComponentProvider.ComponentHub.getInstance().getNewsProvider().requestTabs(getContext(), request, info -> {
            if (info != null) {
                // Cleared first so that a repeated callback rebuilds the list instead of appending
                // to it; the adapter holds this same list object.
                SHOW_TABS.clear();
                for (String s : info) {
                    // each entry holds a title and a channel joined by a separator
                    if (s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // Only the first two split parts are used: a two-part entry gives part one
                        // as the title and part two as the channel, and any further parts are
                        // ignored.
                        String[] tabInfo = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        BaiduTabEntry tabEntry = new BaiduTabEntry(tabInfo[0], tabInfo[1]);
                        // The item fragment gets the whole unsplit entry string as its channel,
                        // not the split channel part stored on the entry.
                        tabEntry.fragment = TabBaiduNewsItemFragment.newInstance(s, true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SHOW_TABS.add(tabEntry);
                    }
                }
                BaiduTabPagerAdapter adapter = new BaiduTabPagerAdapter(this, SHOW_TABS);
                viewPager.setAdapter(adapter);
                // Uses the raw count from the provider, including entries skipped above. With five
                // entries the limit is four, so every other page stays alive while swiping.
                viewPager.setOffscreenPageLimit(info.size() - 1);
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
     * Serves pages straight from the shared entry list; getItem hands back the fragment already
     * built for that entry rather than creating one.
     */
    static class BaiduTabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<BaiduTabEntry> tabs;

        public BaiduTabPagerAdapter(Fragment fragment, List<BaiduTabEntry> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        public List<BaiduTabEntry> getTabs() {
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
     * Pairs a tab's label and channel with the page fragment that is assigned once the tab list is
     * built.
     */
    public static class BaiduTabEntry {
        public String title;
        public String channel;
        public Fragment fragment;

        public BaiduTabEntry(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

}
