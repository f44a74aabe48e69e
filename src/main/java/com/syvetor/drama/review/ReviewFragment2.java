/*
 * Shows a two-tab screen: a ViewPager of ARouter-built fragments plus a RecyclerView tab bar whose
 * rows come from the same tabs list. That list is the shared state, since each TabItem carries its
 * fragment, its icons and a selected flag read by both adapters. Taps on the bar and page swipes
 * both go through setCurrentItem, which moves the pager, calls refreshTabUI to flip the flags and
 * rebind changed rows, and resumes or pauses a CSJVideoFragment tab if there is one.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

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

import unnamed.StatusBarUtils2;

public class ReviewFragment2 extends LayoutBaseFragment {
    private ViewPager viewPager;
    private RecyclerView rlTab;
    private TabAdapter tabAdapter;

    /**
     * Index i is both pager page i and tab-bar row i; every position passed around this class
     * relies on that.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarUtils2.setLightStatusBar(getHostActivity());

        initView(view);

        // initData needs the views that initView has just looked up.
        initData();
    }

    private void initData() {
        // Cleared first, so a recreated view starts from an empty list instead of appending a
        // second copy of each tab.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // The first tab is navigated by decoded route path with no extras, and the cast assumes
        // the route yields a LayoutBaseFragment.
        LayoutBaseFragment tabAudit1Fragment = (LayoutBaseFragment) ARouter.getInstance().build( StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        TabItem<LayoutBaseFragment> tabItem1 = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), tabAudit1Fragment);
        // bindTab picks between these two icons according to the selected flag.
        tabItem1.selectedIconRes = R.drawable.review2_tab_look_sj_select;
        tabItem1.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
        tabs.add(tabItem1);

        // The second tab gets a URL extra built from the base URL plus a decoded suffix, along
        // with one boolean extra.
        LayoutBaseFragment tabAudit2Fragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.getBaseUrl(AppContext.get()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem<LayoutBaseFragment> tabItem2 = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), tabAudit2Fragment);
        tabItem2.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        tabItem2.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(tabItem2);

        // Setting the span count to the tab count puts every tab in one row, one column each; two
        // tabs give two columns.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both diff checks use TabItem.equals, which compares every field including selected, so
        // two items that differ only in selection count as different items.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            protected boolean areItemsTheSame(TabItem<LayoutBaseFragment> oldItem, TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(TabItem<LayoutBaseFragment> oldItem, TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(commonFragmentAdapter);
        // With two tabs the limit is 1, so the other page stays retained and neither is torn down
        // when switching.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tap reaches setCurrentItem twice: once from the click, and again here when the
                // pager moves. On the second pass the flags are already set, so refreshTabUI
                // notifies nothing.
                setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });

        // Selects the first tab at start so its flag, its row colours and any video state match
        // the pager's initial page.
        setCurrentItem(0);
    }

    /**
     * The position is a page index, which here equals the row index. The video fragment hears
     * about the change before the pager moves.
     */
    private void setCurrentItem(int position) {
        // Only the first video tab is resumed or paused.
        for (int i = 0; i < tabs.size(); i++) {
            LayoutBaseFragment f = tabs.get(i).fragment;
            if (f instanceof CSJVideoFragment) {
                if (position == i) {
                    ((CSJVideoFragment)f).onVideoResume();
                } else {
                    ((CSJVideoFragment)f).onVideoPause();
                }
                break;
            }
        }

        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Sets selected only on the tab at position and notifies only rows whose flag actually
     * changed. Moving from 0 to 1 notifies rows 0 and 1, while reselecting 1 notifies none.
     * Assumes adapter row i shows tabs.get(i), since the flag is changed on the list item and the
     * notice names the row by index.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (position == i) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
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

    private void initView(View view) {
        viewPager = (ViewPager)view.findViewById(R.id.viewPager);
        rlTab = (RecyclerView)view.findViewById(R.id.rl_tab);
    }


    /**
     * Pairs a fragment with its title, its two icon resources and a mutable selected flag;
     * implementing FragmentTab lets the same list be handed to CommonFragmentAdapter.
     */
    private final static class TabItem<T extends BaseFragment> implements FragmentTab {
        public final String title;
        private final T fragment;
        public int selectedIconRes;
        public int unselectedIconRes;
        public boolean selected;


        public TabItem(String title, T fragment) {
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

        /**
         * Value equality over every field, with the fragment compared through its own equals.
         * Because selected is part of this, an item stops equalling a copy taken before its
         * selection changed.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o != null && getClass() == o.getClass() &&
                    selectedIconRes == ((TabItem<?>) o).selectedIconRes &&
                    unselectedIconRes == ((TabItem<?>) o).unselectedIconRes &&
                    selected == ((TabItem<?>) o).selected &&
                    Objects.equals(title, ((TabItem<?>) o).title) &&
                    Objects.equals(fragment, ((TabItem<?>) o).fragment);
        }

        /**
         * Hashes the same five fields that equals compares, which keeps the two consistent.
         */
        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectedIconRes, unselectedIconRes, selected);
        }
    }

    /**
     * Binds each TabItem to one row layout with a title, a text colour and an icon, the last two
     * chosen by the selected flag.
     */
    private final static class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {
            bindTab(helper, item);
        }

        /**
         * Runs when a row is rebound with payloads. It redraws the same three fields as a full
         * bind and does not read the payload contents.
         */
        @Override
        protected void convertPayloads(BaseViewHolder helper, TabItem<LayoutBaseFragment> item,  List<Object> payloads) {
            bindTabPayloads(helper, item, payloads);
        }

        protected void bindTab(BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {
            helper.setText(R.id.tv_tab_text, item.title);
            // Both colours come from decoded strings passed to Color.parseColor, which throws
            // IllegalArgumentException on text it cannot parse; a selected tab takes the first.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        protected void bindTabPayloads(BaseViewHolder helper, TabItem<LayoutBaseFragment> item, List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) :  StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }
}
