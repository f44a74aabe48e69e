// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): not an SDK class; the
// immersive short-video (draw) widget, one plain placeholder "video" at a time made from the news items of the
// stand-ins' data file. When its fragment first resumes it shows the first and reports the page change; a tap goes
// to the next one (page change again), its close mark reports onDPClose; refresh goes back to the first.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

final class DPDrawWidget implements IDPWidget {
    private final IDPDrawListener listener;
    private DrawFragment fragment;
    private int position = -1;

    DPDrawWidget(DPWidgetDrawParams params) {
        this.listener = params.listener != null ? params.listener : new IDPDrawListener() {
        };
    }

    private void showPage(int p) {
        List<StandInContent.News> items = StandInContent.news();
        if (items.isEmpty() || fragment == null || fragment.text == null) {
            return;
        }
        position = p % items.size();
        StandInContent.News item = items.get(position);
        fragment.text.setText(item.title + "\n" + item.source);
        Map<String, Object> map = item.toMap();
        map.put("position", position);
        listener.onDPPageChange(position, map);
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new DrawFragment();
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
    }

    @Override
    public boolean canBackPress() {
        return true;
    }

    @Override
    public void destroy() {
        position = -1;
    }

    @Override
    public void refresh() {
        showPage(0);
    }

    @Override
    public void scrollToTop() {
        showPage(0);
    }

    @Override
    public void seekTo(long positionMs) {
    }

    /** One placeholder video: its title in a FrameLayout; a tap goes to the next; a close mark. */
    public static class DrawFragment extends Fragment {
        DPDrawWidget widget;
        TextView text;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.setBackgroundColor(Color.BLACK);
            text = new TextView(inflater.getContext());
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView close = new TextView(inflater.getContext());
            close.setText("\u00d7");
            close.setTextColor(Color.WHITE);
            close.setPadding(24, 24, 24, 24);
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            if (widget != null) {
                root.setOnClickListener(v -> widget.showPage(widget.position + 1));
                close.setOnClickListener(v -> widget.listener.onDPClose());
            }
            return root;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null && widget.position < 0) {
                widget.showPage(0);
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            text = null;
            if (widget != null) {
                widget.position = -1;
            }
        }
    }
}
