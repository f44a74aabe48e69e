/*
 * Builds a bottom-bar screen over a ViewPager with two fragments obtained through ARouter and,
 * when ChannelChecker.isGroupFiveChannel is false, a news tab placed between them. The three bar
 * buttons always use indices 0, 1 and 2. When the news button is hidden, the pager has only two
 * pages, so button 2 maps to page 1 and page 1 maps back to button 2. Taps go through
 * setCurrentItem and swipes through the page listener, and both end in refreshUI, which highlights
 * one button.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.FragmentTabItem;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelChecker;
import unnamed.StatusBarUtils2;

public class ReviewFragment extends LayoutBaseFragment {
    private ViewPager viewPager;
    private CommonFragmentAdapter<FragmentTabItem<LayoutBaseFragment>> commonFragmentAdapter;
    private LinearLayout shoutianxia;
    private ImageView ivShoutianxia;
    private TextView tvShoutianxia;
    /**
     * Its visibility doubles as the record of whether the news page exists, and both index
     * mappings read it, so it must be set before any page change.
     */
    private LinearLayout shouzixun;
    private ImageView ivShouzixun;
    private TextView tvShouzixun;
    private LinearLayout mine;
    private ImageView ivMine;
    private TextView tvMine;

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        StatusBarUtils2.setLightStatusBar(getHostActivity());
        StatusBarUtils2.setViewTopMargin(getHostActivity(), view);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        List<FragmentTabItem<LayoutBaseFragment>> tabsList = new ArrayList<>();

        // Each audit tab is created by ARouter from a decoded route path, with one string extra
        // built from the base URL plus a decoded suffix and two boolean extras. The cast assumes
        // the route yields a LayoutBaseFragment.
        LayoutBaseFragment tabAudit1Fragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.getBaseUrl(AppContext.get()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        // Built through the same ARouter chain as the first audit tab.
        LayoutBaseFragment tabAudit2Fragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.getBaseUrl(AppContext.get()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();

        // List order is pager order: the first audit tab is page 0, the optional news tab is page
        // 1, and the second audit tab comes last.
        tabsList.add(new FragmentTabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabAudit1Fragment));
        // Hiding the news button and leaving out its page must happen together, because the
        // mappings in onPageSelected and setCurrentItem depend on both.
        if (ChannelChecker.isGroupFiveChannel(getContext())) {
            shouzixun.setVisibility(View.GONE);
        } else {
            shouzixun.setVisibility(View.VISIBLE);
            tabsList.add(new FragmentTabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance()));
        }
        tabsList.add(new FragmentTabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tabAudit2Fragment));

        commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabsList);
        viewPager.setAdapter(commonFragmentAdapter);
        // A limit of size minus one keeps every page retained: 2 for three tabs and 1 for two, so
        // switching tabs does not tear pages down.
        viewPager.setOffscreenPageLimit(tabsList.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts a page to a button index. With the news button gone, page 1 is the
                // second audit tab shown on button 2, so swiping to page 1 highlights mine.
                refreshUI(shouzixun.getVisibility() == View.GONE && position == 1 ? 2 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Click handlers pass button indices, not page indices; setCurrentItem does the
        // conversion.
        shoutianxia.setOnClickListener(v -> {
            setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        shouzixun.setOnClickListener(v -> {
            setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mine.setOnClickListener(v -> {
            setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Highlights the first button to match the pager's initial page 0.
        refreshUI(0);
    }

    /**
     * Takes a button index. refreshUI runs before the pager moves, so the highlight is right even
     * if the pager is already on that page. Example with news hidden: tapping mine calls
     * refreshUI(2), moves the pager to page 1, and onPageSelected(1) maps back to 2.
     */
    private void setCurrentItem(int position) {
        refreshUI(position);
        viewPager.setCurrentItem(shouzixun.getVisibility() == View.GONE && position == 2 ? 1 : position);
    }

    /**
     * Selects the icon and text of the given button and clears the other two; any index outside 0
     * to 2 leaves all three as they were.
     */
    private void refreshUI(int position) {
        switch (position) {
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);

                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);

                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);

                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);

                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);

                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);

                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Must run before anything touches the button views, which is why onViewCreated calls it
     * before the visibility and listener setup.
     */
    private void initView(View view) {
        shoutianxia = (LinearLayout)view.findViewById(R.id.shoutianxia);
        ivShoutianxia = (ImageView)view.findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = (TextView)view.findViewById(R.id.tv_shoutianxia);
        shouzixun = (LinearLayout)view.findViewById(R.id.shouzixun);
        ivShouzixun = (ImageView)view.findViewById(R.id.iv_shouzixun);
        tvShouzixun = (TextView)view.findViewById(R.id.tv_shouzixun);
        mine = (LinearLayout)view.findViewById(R.id.mine);
        ivMine = (ImageView)view.findViewById(R.id.iv_mine);
        tvMine = (TextView)view.findViewById(R.id.tv_mine);
    }
}
