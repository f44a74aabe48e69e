/*
 * Builds a bottom tab bar for a review-mode screen. initData assembles a list of TabItem entries,
 * each pairing a title, two icon resources and a child fragment, and feeds that same list to a
 * RecyclerView grid of tab buttons and to a ViewPager. The list is shared state: refreshTabUI
 * flips each item's selected flag and notifies TabAdapter, which picks the text colour and icon
 * from that flag. Page swipes and tab clicks both end in refreshTabUI, which keeps the bar and the
 * pager on the same position. initView has to run before initData, because initData uses both
 * views.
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

import unnamed.ChannelChecker;
import unnamed.RemoteConfig;
import unnamed.StatusBarUtils;

/**
 * 审核模式二级底tab切换fragment
 */
public class ReviewFragment4 extends LayoutBaseFragment {
    /**
     * Shared by TabAdapter's diff data, the CommonFragmentAdapter and refreshTabUI, so an index in
     * this list is both a ViewPager page position and a grid cell in rlTab.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private RecyclerView rlTab;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;
    private TabAdapter tabAdapter;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_4;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setLightStatusBarIcons(getHostActivity());
        initView(view);
        initData();
    }

    /**
     * The field outlives the view, so clearing it first stops tabs from collecting duplicate
     * entries if initData runs again for a recreated view.
     */
    private void initData() {
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // ARouter resolves a decoded path to a fragment, passing a URL built from the app's base
        // URL plus a decoded suffix and two boolean extras; navigation() returns the instance,
        // which is cast to LayoutBaseFragment here.
        LayoutBaseFragment topicFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NetUtils.getBaseUrl(AppContext.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        TabItem tabItem = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), topicFragment);
        tabItem.selectedIconRes = R.drawable.review4_topic_sel;
        tabItem.unselectedIconRes = R.drawable.review4_topic_nor;
        tabs.add(tabItem);
        // The news tab is added only when neither the article-hidden channel check nor
        // isKsdjZiXunHideChannel applies. tabs therefore holds three or four entries, and when
        // this tab is skipped the later tabs move up one position.
        if (!ChannelChecker.isArticleHiddenChannel(getContext()) && !isKsdjZiXunHideChannel()) {
            TabItem tabItem3 = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment4.newInstance());
            tabItem3.selectedIconRes = R.drawable.review4_new_sel;
            tabItem3.unselectedIconRes = R.drawable.review4_new_nor;
            tabs.add(tabItem3);
        }
        LayoutBaseFragment textFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NetUtils.getBaseUrl(AppContext.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        TabItem tabItem2 = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), textFragment);
        tabItem2.selectedIconRes = R.drawable.review4_text_sel;
        tabItem2.unselectedIconRes = R.drawable.review4_text_nor;
        tabs.add(tabItem2);

        // Follows the same routing pattern as the tabs above, but the two boolean extras get the
        // opposite values: true, then false.
        LayoutBaseFragment meFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NetUtils.getBaseUrl(AppContext.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem tabItem4 = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), meFragment);
        tabItem4.selectedIconRes = R.drawable.review4_mine_sel;
        tabItem4.unselectedIconRes = R.drawable.review4_mine_nor;
        tabs.add(tabItem4);

        // Using one grid column per tab gives every tab an equal share of the bar width; for
        // example, four tabs produce four columns.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // The diff callback compares items with TabItem.equals, which includes the selected flag,
        // so the identity check and the content check always agree.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback(tabs) {
            @Override
            protected boolean areItemsTheSame(Object oldItem, Object newItem) {
                return isSameItem((TabItem<LayoutBaseFragment>) oldItem, (TabItem<LayoutBaseFragment>) newItem);
            }

            @Override
            protected boolean areContentsTheSame(Object oldItem, Object newItem) {
                return isSameContent((TabItem<LayoutBaseFragment>) oldItem, (TabItem<LayoutBaseFragment>) newItem);
            }

            protected boolean isSameItem(TabItem<LayoutBaseFragment> oldItem, TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            protected boolean isSameContent(TabItem<LayoutBaseFragment> oldItem, TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        // The pager adapter reads titles and fragments through the FragmentTab interface that
        // TabItem implements. Using the child fragment manager ties the pages to this fragment's
        // lifecycle.
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // Keeping tabs.size() - 1 pages offscreen keeps every tab page alive once it is created.
        // With four tabs, three are retained besides the current one, so switching tabs never
        // rebuilds a page.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                refreshTabUI(position);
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
        // Every item starts with selected set to false, so this call is what marks and colours tab
        // 0 on first display.
        setCurrentItem(0);
    }

    /**
     * refreshTabUI is called directly because ViewPager reports no page change when the position
     * is already current, which is the case for the initial 0. When the page does change,
     * onPageSelected also calls refreshTabUI, and that second pass changes nothing because the
     * flags already match.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Only items whose flag actually changes are notified. A switch from tab 0 to tab 2 rebinds
     * exactly two cells, and repeating the same position rebinds none.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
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
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    /**
     * Returns true only when RemoteConfig.configPUpper equals a decoded value and at least one of
     * the four channel checks holds. Any other config value returns false without consulting the
     * channel checks.
     */
    private boolean isKsdjZiXunHideChannel() {
        if (!RemoteConfig.configPUpper.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }
        return ChannelChecker.isVideoHiddenChannel(getContext()) || ChannelChecker.isArticleHiddenChannel(getContext()) || ChannelChecker.isRecommendHiddenChannel(getContext()) || ChannelChecker.isTheaterHiddenChannel(getContext());
    }

    /**
     * Renders each TabItem into the tab cell layout. The full bind and the payload bind both set
     * the title, colour and icon, so either path leaves the cell matching the item's selected
     * flag.
     */
    private static final class TabAdapter extends BaseQuickAdapter {
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<TabItem<LayoutBaseFragment>>());
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            TabItem<LayoutBaseFragment> _item = (TabItem<LayoutBaseFragment>) item;
            bindTab(holder, _item);
        }

        @Override
        protected void convertPayloads(BaseViewHolder holder, Object item, List payloads) {
            TabItem<LayoutBaseFragment> _item = (TabItem<LayoutBaseFragment>) item;
            bindTabPayloads(holder, _item, payloads);
        }

        protected void bindTab(BaseViewHolder holder, TabItem<LayoutBaseFragment> item) {
            holder.setText(R.id.tv_tab_text, item.title);
            // The colour strings are decoded and parsed on every bind; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            holder.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ?
                    StringDecoder.decode(new byte[]{}, new byte[]{}) :
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            holder.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        protected void bindTabPayloads(BaseViewHolder holder, TabItem<LayoutBaseFragment> item, List<Object> payloads) {
            // The base class handles the payloads first, and then every field is set again
            // regardless of payload content.
            super.convertPayloads(holder, item, payloads);
            holder.setText(R.id.tv_tab_text, item.title);
            holder.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ?
                    StringDecoder.decode(new byte[]{}, new byte[]{}) :
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            holder.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }

    /**
     * Tab model: title and fragment are fixed at construction, while the icon ids and selected are
     * assigned later and keep changing. As a result, equals and hashCode give different results
     * once selected flips.
     */
    private static final class TabItem<T extends BaseFragment> implements FragmentTab {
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
        public boolean equals(Object obj) {
            // Two items are equal only if they have the same class and all five fields match; the
            // fragments are compared with their own equals.
            return this == obj || !(obj == null || getClass() != obj.getClass()) && selectedIconRes == ((TabItem) obj).selectedIconRes &&
                    unselectedIconRes == ((TabItem) obj).unselectedIconRes &&
                    selected == ((TabItem) obj).selected &&
                    Objects.equals(title, ((TabItem) obj).title) &&
                    Objects.equals(fragment, ((TabItem) obj).fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String getTitle() {
            return title;
        }
    }
}
