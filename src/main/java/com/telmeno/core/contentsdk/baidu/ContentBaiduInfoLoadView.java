/*
 * Wraps a ListView in a SwipeRefreshLayout and adds a footer that shows either a loading row or a
 * retry row, turning pull-down and scroll-to-bottom gestures into LoadListener calls. A pull calls
 * onRefresh2. Reaching the bottom while the list is idle calls onLoadMore, and the loadingMore
 * flag blocks repeat calls until the caller answers with finishLoading or showLoadResult. Tapping
 * the retry row replays the bottom-of-list check. Callers reach the list through getListView to
 * set its adapter.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.DimensionUtils;

/**
 * Acts as the list's scroll listener, so its scroll fields always reflect the latest onScroll
 * values.
 */
public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private ViewGroup footerLayout;
    private View loadingView;
    private View retryView;

    private LoadListener loadListener;

    /**
     * Position one past the last visible row; equals totalItemCount when the end of the list is on
     * screen.
     */
    private int lastVisibleIndex;
    private int totalItemCount;
    /**
     * Set when onLoadMore fires and cleared only by finishLoading or showLoadResult, so a caller
     * that never answers blocks all further load-more calls.
     */
    private boolean loadingMore = false;

    /**
     * The host supplies the actual data loading; this view only tracks gestures and footer state.
     */
    public interface LoadListener {
        void onRefresh2();
        void onLoadMore();
    }

    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the whole view tree in code: root, refresh layout, list, and a footer holding both
     * state rows.
     */
    private void initView(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        LinearLayout lay = new LinearLayout(context);
        ProgressBar iv = new ProgressBar(context);
        TextView tv = new TextView(context);
        TextView tv3 = new TextView(context);

        LinearLayout lay2 = new LinearLayout(context);

        refreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        footerLayout = new FrameLayout(context);
        // The progress row is the loading indicator; the label-only row is the retry prompt. Both
        // start GONE, so the footer occupies space but shows nothing until a load-more starts.
        loadingView = lay;
        retryView = lay2;

        // One parsed color is shared by both labels; Color.parseColor throws
        // IllegalArgumentException if the string is not a recognised color.
        int color = Color.parseColor(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        tv.setText(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        tv3.setText(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        tv3.setTextColor(color);
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        lay.setOrientation(LinearLayout.HORIZONTAL);
        lay.setGravity(Gravity.CENTER);
        lay.setVisibility(View.GONE);

        lay2.setOrientation(LinearLayout.HORIZONTAL);
        lay2.setGravity(Gravity.CENTER);
        lay2.setVisibility(View.GONE);

        LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams tlp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams flt = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams flt2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The 6 dp margins around the retry label add height to the full-width retry row, which is
        // the clickable target.
        int p = DimensionUtils.dpToPx(6.0F);
        tlp2.setMargins(p, p, p, p);

        lay.addView(iv, flp);
        lay.addView(tv, tlp);

        lay2.addView(tv3, tlp2);

        footerLayout.addView(lay2, flt2);
        footerLayout.addView(lay, flt);
        // The footer is attached at construction, before any caller can set an adapter through
        // getListView.
        listView.addFooterView(footerLayout);

        refreshLayout.addView(listView, rlp);
        addView(refreshLayout, wlp);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long currentTimeMillis = System.currentTimeMillis();
                if (loadListener != null) {
                    loadListener.onRefresh2();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020342L) {
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Replacing this listener through getListView().setOnScrollListener would stop onScroll
        // updates and disable load-more.
        listView.setOnScrollListener(this);

        lay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // Retry reuses the idle-scroll path, so it reloads only if the list is still at
                // its end and no load is pending.
                onScrollStateChanged(listView, ListView.OnScrollListener.SCROLL_STATE_IDLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020343L) {
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020343L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        long currentTimeMillis = System.currentTimeMillis();
        // End of list is detected by equality. For example, first=10 and visible=5 give 15, which
        // matches a total of 15. Before any onScroll, or with an empty list, both values are 0, so
        // an idle event also counts as at the end.
        if (lastVisibleIndex == totalItemCount && scrollState == SCROLL_STATE_IDLE) {
            if (loadListener != null && !loadingMore) {
                // The flag is set before calling the listener, so a reentrant idle event during
                // onLoadMore cannot start a second load.
                loadingMore = true;
                footerLayout.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                retryView.setVisibility(View.GONE);
                loadListener.onLoadMore();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020343L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long currentTimeMillis = System.currentTimeMillis();
        // Cached here because onScrollStateChanged receives no item counts.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020343L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        refreshLayout.setEnabled(enabled);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020343L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    public void setRefreshing(boolean refreshing) {
        long currentTimeMillis = System.currentTimeMillis();
        refreshLayout.setRefreshing(refreshing);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020343L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRefreshing() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean refreshing = refreshLayout.isRefreshing();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020343L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return refreshing;
    }

    public void finishLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        // Ends both kinds of load at once: it stops the refresh spinner, clears the pending flag
        // and hides the footer with both rows inside it.
        setRefreshing(false);
        loadingMore = false;
        footerLayout.setVisibility(View.GONE);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020343L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * After a load-more this leaves the retry row visible for another attempt. After a refresh it
     * hides the footer and stops the spinner. Either way loadingMore is cleared, so the next idle
     * scroll at the end can start a new load.
     */
    public void showLoadResult() {
        long currentTimeMillis = System.currentTimeMillis();
        if (loadingMore) {
            footerLayout.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.GONE);
            setRefreshing(false);
        }
        loadingMore = false;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020343L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null is accepted and silences both refresh and load-more until a listener is set; pulling
     * still shows the spinner.
     */
    public void setLoadListener(LoadListener loadListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.loadListener = loadListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020343L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inner list, whose footer is already attached, so callers set the adapter here.
     */
    public ListView getListView() {
        long currentTimeMillis = System.currentTimeMillis();
        ListView listView = this.listView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020343L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return listView;
    }

}
