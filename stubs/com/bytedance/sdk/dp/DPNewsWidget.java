// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): not an SDK class; the news
// widget, a plain list of the news of the stand-ins' data file (of one category for a one-tab widget). When its
// fragment first resumes it refreshes: refresh start, the listener's filter, the list (with one feed ad row: ad
// request, request success, then ad show once on screen), refresh finish. A tap on an item reports the click and
// opens a plain detail (detail enter, detail load); the detail's share mark asks onDPNewsClickShare and a tap on it
// goes back (detail exit).
package com.bytedance.sdk.dp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one lazily made fragment and a refreshed flag. onResume calls refreshList when no refresh
 * has run since construction or destroy, or when the list is empty. refreshList does nothing while
 * the fragment has no view. The rebuild runs in two steps: it clears the list at once, then fills
 * it in a later main-Looper task. That task gives up if the fragment's list has since been
 * replaced or dropped. The feed ad row follows the second item, or the only one when there is one.
 * If the filter drops every item, no ad row is added.
 */
final class DPNewsWidget implements IDPWidget {
    /** The feed ad row goes after this many news items. */
    private static final int AD_AFTER = 2;

    private final IDPNewsListener listener;
    private final IDPAdListener adListener;
    private final String category;
    private final boolean showRefreshAnim;
    private NewsFragment fragment;
    private boolean refreshed;

    DPNewsWidget(DPWidgetNewsParams params, String category) {
        this.listener = params.listener != null ? params.listener : new IDPNewsListener() {
        };
        this.adListener = params.adListener != null ? params.adListener : new IDPAdListener() {
        };
        this.category = category;
        this.showRefreshAnim = params.showRefreshAnim;
    }

    private List<StandInContent.News> items() {
        List<StandInContent.News> list = new ArrayList<>();
        for (StandInContent.News n : StandInContent.news()) {
            if (category == null || category.isEmpty() || category.equals(n.category)) {
                list.add(n);
            }
        }
        List<Map<String, Object>> maps = new ArrayList<>();
        for (StandInContent.News n : list) {
            maps.add(n.toMap());
        }
        List<Long> dropped = listener.onDPNewsFilter(maps);
        if (dropped != null) {
            list.removeIf(n -> dropped.contains(n.id));
        }
        return list;
    }

    private Map<String, Object> adMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("ad_position", AD_AFTER);
        map.put("category_name", category);
        return map;
    }

    void refreshList() {
        if (fragment == null || fragment.list == null) {
            return;
        }
        refreshed = true;
        listener.onDPRefreshStart();
        LinearLayout list = fragment.list;
        Context context = list.getContext();
        list.removeAllViews();
        if (showRefreshAnim) {
            list.addView(line(context, "\u21bb", Color.GRAY));
        }
        adListener.onDPAdRequest(adMap());
        StandInContent.post(() -> {
            if (fragment == null || fragment.list != list) {
                return;
            }
            list.removeAllViews();
            View stick = listener.onDPStickView(context, list);
            if (stick != null) {
                list.addView(stick);
            }
            List<StandInContent.News> items = items();
            adListener.onDPAdRequestSuccess(adMap());
            for (int i = 0; i < items.size(); i++) {
                StandInContent.News n = items.get(i);
                TextView item = line(context, n.title + "\n" + n.source + "  " + n.time, Color.BLACK);
                item.setOnClickListener(v -> openDetail(n));
                list.addView(item);
                if (i + 1 == Math.min(AD_AFTER, items.size())) {
                    list.addView(adRow(context));
                }
            }
            listener.onDPRefreshFinish();
        });
    }

    private View adRow(Context context) {
        TextView ad = line(context, "Ad", Color.DKGRAY);
        ad.setOnClickListener(v -> adListener.onDPAdClicked(adMap()));
        ad.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                adListener.onDPAdShow(adMap());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return ad;
    }

    private void openDetail(StandInContent.News n) {
        Map<String, Object> map = n.toMap();
        listener.onDPNewsItemClick(map);
        listener.onDPNewsDetailEnter(map);
        LinearLayout list = fragment.list;
        Context context = list.getContext();
        list.removeAllViews();
        TextView detail = line(context, n.title + "\n\n" + n.source + "  " + n.time
                + (n.url.isEmpty() ? "" : "\n" + n.url), Color.BLACK);
        detail.setOnClickListener(v -> {
            listener.onDPNewsDetailExit(map);
            refreshList();
        });
        list.addView(detail);
        TextView share = line(context, "\u21aa", Color.GRAY);
        share.setOnClickListener(v -> listener.onDPNewsClickShare(map));
        list.addView(share);
        listener.onDPNewsDetailLoad();
    }

    private static TextView line(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setPadding(32, 24, 32, 24);
        return tv;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new NewsFragment();
            fragment.widget = this;
        }
        return fragment;
    }

    @Override
    public int getCurrentDramaIndex() {
        return 0;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
    }

    @Override
    public void backRefresh() {
        refreshList();
    }

    @Override
    public boolean canBackPress() {
        return true;
    }

    @Override
    public void destroy() {
        refreshed = false;
    }

    @Override
    public void refresh() {
        refreshList();
    }

    @Override
    public void scrollToTop() {
        if (fragment != null && fragment.getView() instanceof ScrollView) {
            ((ScrollView) fragment.getView()).scrollTo(0, 0);
            listener.onDPNewsScrollTop(new HashMap<>());
        }
    }

    @Override
    public void seekTo(long positionMs) {
    }

    /** The news list. */
    public static class NewsFragment extends Fragment {
        DPNewsWidget widget;
        LinearLayout list;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            ScrollView scroll = new ScrollView(inflater.getContext());
            scroll.addView(list);
            return scroll;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null && (!widget.refreshed || list.getChildCount() == 0)) {
                widget.refreshList();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            list = null;
        }
    }
}
