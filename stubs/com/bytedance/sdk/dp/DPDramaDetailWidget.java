// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): not an SDK class; the drama
// detail widget, a plain placeholder player (the drama title and episode in a FrameLayout). When its fragment first
// resumes it requests the drama (request start, then success, or fail for a drama the data file lacks) and enters
// the asked episode: page change, then, if the listener wants it blocked, showAdIfNeeded (the callback's
// onDramaRewardArrived unlocks and plays it); playing is video play, then after a few seconds video completion and
// video over, and the next episode. Fragment pause/resume pause and continue it; its back mark reports onDPClose.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DPDramaDetailWidget implements IDPWidget {
    /** How long each placeholder episode "plays". */
    static final long EPISODE_MS = 3000;

    private final long dramaId;
    private final DPDramaDetailConfig config;
    private final IDPDramaListener listener;
    private final Set<Integer> unlocked = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::onEpisodeCompleted;
    private DPDrama drama;
    private PlayerFragment fragment;
    private int index;
    private boolean requested;
    private boolean playing;
    private boolean paused;
    private boolean viewDestroyed;

    DPDramaDetailWidget(DPWidgetDramaDetailParams params) {
        this.dramaId = params.id;
        this.index = Math.max(1, params.index);
        this.config = params.detailConfig != null ? params.detailConfig : DPDramaDetailConfig.obtain("");
        this.listener = config.listener != null ? config.listener : new IDPDramaListener() {
        };
    }

    private Map<String, Object> map() {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", dramaId);
        if (drama != null) {
            map.put("title", drama.title);
            map.put("total", drama.total);
            map.put("index", index);
            map.put("cover_image", drama.coverImage);
            map.put("status", drama.status);
        }
        return map;
    }

    private void show(String state) {
        if (fragment != null && fragment.text != null) {
            fragment.text.setText(drama == null ? state
                    : drama.title + "\nEpisode " + index + "/" + drama.total + (state.isEmpty() ? "" : "\n" + state));
        }
    }

    private void request() {
        requested = true;
        listener.onDPRequestStart(map());
        StandInContent.post(() -> {
            drama = StandInContent.drama(dramaId);
            if (drama == null) {
                listener.onDPRequestFail(-1, "no such drama", map());
                show("no such drama");
                return;
            }
            index = Math.min(index, drama.total);
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(map());
            listener.onDPRequestSuccess(list);
            enterEpisode(index);
        });
    }

    private void enterEpisode(int n) {
        handler.removeCallbacks(completion);
        playing = false;
        paused = false;
        index = n;
        Map<String, Object> map = map();
        listener.onDPPageChange(n, map);
        if (!unlocked.contains(n) && listener.isNeedBlock(drama.copyAt(n), n, map)) {
            show("locked");
            listener.showAdIfNeeded(drama.copyAt(n), () -> {
                unlocked.add(n);
                if (index == n && !playing) {
                    play();
                }
            }, map);
        } else {
            play();
        }
    }

    private void play() {
        playing = true;
        paused = false;
        show("");
        listener.onDPVideoPlay(map());
        handler.removeCallbacks(completion);
        // Every episode ends after the fixed EPISODE_MS, whatever the drama, where a real player
        // ends when the episode's video ends.
        handler.postDelayed(completion, EPISODE_MS);
    }

    private void onEpisodeCompleted() {
        playing = false;
        listener.onDPVideoCompletion(map());
        listener.onDPVideoOver(map());
        if (index < drama.total) {
            enterEpisode(index + 1);
        } else {
            show("the end");
        }
    }

    void onFragmentResume() {
        if (!requested) {
            request();
        } else if (playing && paused) {
            paused = false;
            show("");
            // Resuming restarts the full EPISODE_MS instead of the time left, because the time
            // already played is not kept.
            handler.postDelayed(completion, EPISODE_MS);
            listener.onDPVideoContinue(map());
        } else if (viewDestroyed && drama != null) {
            enterEpisode(index);
        }
        viewDestroyed = false;
    }

    void onFragmentPause() {
        if (playing && !paused) {
            paused = true;
            handler.removeCallbacks(completion);
            show("paused");
            listener.onDPVideoPause(map());
        }
    }

    void onFragmentDestroyed() {
        handler.removeCallbacks(completion);
        playing = false;
        paused = false;
        viewDestroyed = true;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PlayerFragment();
            fragment.widget = this;
        }
        return fragment;
    }

    @Override
    public int getCurrentDramaIndex() {
        return index;
    }

    /** Goes to an episode (from 1); before the drama is loaded, sets the one to start at. */
    @Override
    public void setCurrentDramaIndex(int n) {
        if (drama == null) {
            index = Math.max(1, n);
        } else if (n >= 1 && n <= drama.total) {
            enterEpisode(n);
        }
    }

    @Override
    public void backRefresh() {
        show(paused ? "paused" : "");
    }

    /** Nothing inside the widget takes the back press, so the host may handle it. */
    @Override
    public boolean canBackPress() {
        return true;
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(completion);
        playing = false;
        paused = false;
    }

    @Override
    public void refresh() {
        if (drama != null) {
            enterEpisode(index);
        }
    }

    @Override
    public void scrollToTop() {
    }

    @Override
    public void seekTo(long positionMs) {
        // Only reports onDPSeekTo: there is no playback position here, so nothing moves and the
        // completion timer keeps running unchanged.
        listener.onDPSeekTo(index, positionMs);
    }

    /** The placeholder player: the drama title and episode in a FrameLayout, a back mark and the optional tips. */
    public static class PlayerFragment extends Fragment {
        DPDramaDetailWidget widget;
        TextView text;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            float density = inflater.getContext().getResources().getDisplayMetrics().density;
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.setBackgroundColor(Color.BLACK);
            text = label(inflater, "");
            root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (widget != null) {
                DPDramaDetailConfig config = widget.config;
                root.setPadding(0, 0, 0, (int) (config.bottomOffset * density));
                TextView back = label(inflater, "\u2039");
                back.setOnClickListener(v -> widget.listener.onDPClose());
                root.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
                if (!config.hideLeftTopTips) {
                    TextView tips = label(inflater, "\u2605");
                    tips.setOnClickListener(config.leftTopTipsClick);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
                    lp.topMargin = (int) ((48 + config.scriptTipsTopMargin) * density);
                    root.addView(tips, lp);
                }
            }
            return root;
        }

        private static TextView label(LayoutInflater inflater, String s) {
            TextView tv = new TextView(inflater.getContext());
            tv.setText(s);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(24, 24, 24, 24);
            return tv;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null) {
                widget.onFragmentResume();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (widget != null) {
                widget.onFragmentPause();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            text = null;
            if (widget != null) {
                widget.onFragmentDestroyed();
            }
        }
    }
}
