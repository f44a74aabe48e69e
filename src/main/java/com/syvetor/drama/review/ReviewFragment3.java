/*
 * Builds a tab strip from a RecyclerView grid that drives a ViewPager of child fragments. initData
 * fills the shared tabs list with four or five TabEntry items and hands that same list to both the
 * strip adapter and the pager adapter. Most of the fragments come from ARouter routes, given a
 * string made from the server base URL plus a suffix and two boolean extras. Selection flows both
 * ways: a tab click goes through setCurrentItem, and a swipe reaches refreshTabUI through the page
 * listener. refreshTabUI flips each entry's selected flag and rebinds only the rows that changed,
 * and TabAdapter draws each row's colour and icon from that flag.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.FragmentTab;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ChannelChecker;
import unnamed.RemoteConfig;
import unnamed.StatusBarUtils2;

public class ReviewFragment3 extends LayoutBaseFragment {
    /**
     * Index i in this list is both tab position i and pager page i, so the order of the adds in
     * initData is the order on screen.
     */
    private List<TabEntry<LayoutBaseFragment>> tabs = new ArrayList<>();
    private TabAdapter tabAdapter;
    private AsyncListDiffer<TabEntry<LayoutBaseFragment>> diffUtil;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils2.setLightStatusBar(getHostActivity());
        // initView must run before initData, because initData dereferences rlTab and viewPager,
        // which are null until initView assigns them.
        initView(view);
        initData();
    }

    private void initData() {
        // The fragment instance can keep its fields when its view is recreated, so clearing stops
        // a repeated onViewCreated from appending a second set of entries.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);


        // navigation() resolves the route to a fragment instance, which is cast to
        // LayoutBaseFragment; this tab passes its two booleans as false then true, while the other
        // routed tabs pass true then false.
        LayoutBaseFragment fragmentTqzx = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.getBaseUrl(AppContext.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();

        TabEntry<LayoutBaseFragment> tabEntryTqzx = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragmentTqzx);
        tabEntryTqzx.selectedIconRes = R.drawable.review2_tab_look_tq_select;
        tabEntryTqzx.unselectedIconRes = R.drawable.review2_tab_look_tq_unselect;
        tabs.add(tabEntryTqzx);

        LayoutBaseFragment fragmentYs = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.getBaseUrl(AppContext.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabEntry<LayoutBaseFragment> tabEntryYs = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragmentYs);
        tabEntryYs.selectedIconRes = R.drawable.review2_tab_look_ys_select;
        tabEntryYs.unselectedIconRes = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(tabEntryYs);

        // News tab only when configured and not hidden for the current channel
        if (!TextUtils.isEmpty(RemoteConfig.configKUpper)
                && !ChannelChecker.isGroupFiveChannel(getContext())
                && !ChannelChecker.isGroupOneChannel(getContext())) {
            // The news fragment is built directly with newInstance(true) instead of through the
            // router; when the condition fails the list holds four entries, and every later tab
            // shifts down one position.
            TabEntry<LayoutBaseFragment> tabEntrySS = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance(true));
            tabEntrySS.selectedIconRes = R.drawable.review2_tab_look_sj_select;
            tabEntrySS.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(tabEntrySS);
        }


        LayoutBaseFragment fragmentMw = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.getBaseUrl(AppContext.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabEntry<LayoutBaseFragment> tabEntryMw = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragmentMw);
        tabEntryMw.selectedIconRes = R.drawable.review2_tab_look_mw_select;
        tabEntryMw.unselectedIconRes = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(tabEntryMw);

        LayoutBaseFragment fragmentWd = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.getBaseUrl(AppContext.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabEntry<LayoutBaseFragment> tabEntryWd = new TabEntry<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragmentWd);
        tabEntryWd.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        tabEntryWd.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(tabEntryWd);


        // The span count equals the tab count, so all tabs fit in one row of equal columns; with
        // five tabs each column takes a fifth of the width.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));

        // The diff runs against the adapter's empty starting list, so every entry arrives as an
        // insertion; both checks use TabEntry.equals, which also compares the icons and the
        // selected flag.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabEntry<LayoutBaseFragment>>(tabs) {
            @Override
            protected boolean areItemsTheSame(@NonNull TabEntry<LayoutBaseFragment> oldItem, @NonNull TabEntry<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(@NonNull TabEntry<LayoutBaseFragment> oldItem, @NonNull TabEntry<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        // The pager reads page i from tabs.get(i).getFragment(), and the child fragment manager
        // ties those pages to this fragment's lifecycle.
        CommonFragmentAdapter viewPagerAdapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of tabs.size() - 1 keeps every page alive once it is created, so switching tabs
        // does not tear down the routed fragments; with five tabs the limit is four.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe has already moved the pager, so only the strip needs updating here.
                refreshTabUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A click has to move the pager itself; setCurrentItem also refreshes the strip
                // directly.
                setCurrentItem(position);
            }
        });
        // Every flag starts false, and the pager already shows page 0, so it may not report a
        // selection for it; the direct refreshTabUI inside setCurrentItem is what marks the first
        // tab selected.
        setCurrentItem(0);
    }

    /**
     * Moves the pager and then syncs the strip. If onPageSelected also fires, its second refresh
     * finds every flag already correct and does nothing.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Walks all tabs but notifies only rows whose flag changes, so at most two rows rebind per
     * switch; going from 1 to 3 clears tab 1 and sets tab 3, and tabs 0, 2 and 4 stay untouched.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    // A null payload is treated like a plain change notification, so the row goes
                    // through a full rebind.
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    private ViewPager viewPager;
    private RecyclerView rlTab;

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    /**
     * Pairs a page fragment with its tab title, two drawable IDs and a mutable selected flag;
     * getFragment and getTitle serve the FragmentTab contract used by CommonFragmentAdapter.
     */
    private static final class TabEntry<T extends BaseFragment> implements FragmentTab {
        private final T fragment;
        public final String title;
        public int selectedIconRes;
        public int unselectedIconRes;
        public boolean selected;

        public TabEntry(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String getTitle() {
            return title;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabEntry<?> tabEntry = (TabEntry<?>) o;
            // All five fields take part, so the same entry compares unequal to itself as it was
            // before its selected flag flipped.
            return selectedIconRes == tabEntry.selectedIconRes && unselectedIconRes == tabEntry.unselectedIconRes && selected == tabEntry.selected && Objects.equals(title, tabEntry.title) && Objects.equals(fragment, tabEntry.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields that equals compares, which keeps the two consistent.
            return Objects.hash(title, fragment, selectedIconRes, unselectedIconRes, selected);
        }
    }

    /**
     * A raw-typed adapter whose rows are TabEntry objects; it starts with an empty list and is
     * filled by setNewDiffData.
     */
    private static final class TabAdapter extends BaseQuickAdapter {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The unchecked cast holds because only TabEntry objects are ever submitted to this
            // adapter.
            bindItem(helper, (TabEntry<LayoutBaseFragment>) item);
        }

        protected void bindItem(BaseViewHolder helper, TabEntry<LayoutBaseFragment> item) {
            helper.setText(R.id.tv_tab_text, item.title);
            // The text colour and the icon both follow the selected flag, so the row shows
            // whatever refreshTabUI last set.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        @Override
        protected void convertPayloads(BaseViewHolder helper, Object item, List payloads) {
            // Used when a row is rebound with payloads; it forwards to the typed helper below.
            bindItemWithPayloads(helper, (TabEntry<LayoutBaseFragment>) item, payloads);
        }

        protected void bindItemWithPayloads(BaseViewHolder helper, TabEntry<LayoutBaseFragment> item, List<Object> payloads) {
            // After the base handling it re-applies the title, colour and icon exactly as bindItem
            // does, so a payload rebind looks the same as a full bind.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }
}
