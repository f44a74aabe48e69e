// Stand-in for the Kuaishou ads + content SDK (not served by any registry): a drama's content page, a plain
// placeholder player (the drama title and episode in a FrameLayout). When its fragment first resumes it enters the
// first episode (a fragment made anew re-enters the episode it was at). An episode that is locked (past the free
// ones and not unlocked) and that the tube page's InteractListener wants blocked is offered for unlocking
// (showAdIfNeeded; onRewardArrived unlocks it and the next ones as the page's unlock count says). Each episode
// "plays" for a few seconds: video start, then video completed, then page leave and the next episode's page enter.
// Fragment pause/resume and KsAdSDK.pause/resumeCurrentPlayer pause and resume it.
package com.kwad.sdk.api;

import android.app.Activity;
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

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeData;

import java.util.HashSet;
import java.util.Set;

/**
 * Plays no video, since nothing is fetched or decoded: the EPISODE_MS timer on the main Looper
 * drives every page and video callback, and onVideoPlayError is never reported.
 */
public class KsContentPage {
    /** How long each placeholder episode "plays". */
    static final long EPISODE_MS = 3000;

    /** The page whose fragment was resumed last: the player KsAdSDK pauses and resumes. */
    static KsContentPage current;

    private final KsTubePage tubePage;
    private final StandInContent.Drama drama;
    private final KSTubeChannelData channel;
    private final Set<Integer> unlocked = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::onEpisodeCompleted;
    private PageListener pageListener;
    private VideoListener videoListener;
    private PlayerFragment fragment;
    private int episode = 1;
    private boolean entered;
    private boolean playing;
    private boolean paused;

    KsContentPage(KsTubePage tubePage, StandInContent.Drama drama, KSTubeChannelData channel) {
        this.tubePage = tubePage;
        this.drama = drama;
        this.channel = channel;
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PlayerFragment();
            fragment.page = this;
        }
        return fragment;
    }

    private boolean isLocked(int n) {
        return n > tubePage.freeEpisodeCount(drama) && !unlocked.contains(n);
    }

    private ContentItem item(int n) {
        ContentItem item = new ContentItem();
        item.id = drama.id + "_" + n;
        item.position = n - 1;
        // Every episode reports the same fixed length, EPISODE_MS, whatever the drama.
        item.videoDuration = EPISODE_MS;
        item.tubeData = new KSTubeData(channel, n, isLocked(n));
        return item;
    }

    private void show(String state) {
        if (fragment != null && fragment.text != null) {
            fragment.text.setText(drama.title + "\nEpisode " + episode + "/" + drama.total + (state.isEmpty() ? "" : "\n" + state));
        }
    }

    private void enterEpisode(int n) {
        episode = n;
        ContentItem item = item(n);
        if (pageListener != null) {
            pageListener.onPageEnter(item);
        }
        KsTubePage.InteractListener interact = tubePage.interactListener();
        if (isLocked(n) && interact != null && interact.isNeedBlock(item)) {
            show("locked");
            Activity activity = fragment != null ? fragment.getActivity() : null;
            interact.showAdIfNeeded(activity, item, new KsTubePage.RewardCallback() {
                @Override
                public void onRewardArrived() {
                    for (int i = n; i < n + tubePage.unlockEpisodeCount() && i <= drama.total; i++) {
                        unlocked.add(i);
                    }
                    if (episode == n) {
                        play();
                    }
                }

                @Override
                public void onRewardFail(int code) {
                    show("locked");
                }
            });
        } else {
            play();
        }
    }

    private void play() {
        playing = true;
        paused = false;
        show("");
        if (videoListener != null) {
            videoListener.onVideoPlayStart(item(episode));
        }
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, EPISODE_MS);
    }

    private void onEpisodeCompleted() {
        playing = false;
        ContentItem item = item(episode);
        if (videoListener != null) {
            videoListener.onVideoPlayCompleted(item);
        }
        if (episode < drama.total) {
            if (pageListener != null) {
                pageListener.onPageLeave(item);
            }
            enterEpisode(episode + 1);
        } else {
            show("the end");
        }
    }

    void pausePlayer() {
        if (playing && !paused) {
            paused = true;
            handler.removeCallbacks(completion);
            show("paused");
            if (videoListener != null) {
                videoListener.onVideoPlayPaused(item(episode));
            }
        }
    }

    void resumePlayer() {
        if (playing && paused) {
            paused = false;
            show("");
            // Resuming waits a full EPISODE_MS again rather than the time that was left, so a
            // paused episode starts its countdown over; a real player continues from where it
            // paused.
            handler.postDelayed(completion, EPISODE_MS);
            if (videoListener != null) {
                videoListener.onVideoPlayResume(item(episode));
            }
        }
    }

    void onFragmentResume() {
        current = this;
        if (!entered) {
            entered = true;
            enterEpisode(episode);
        } else {
            if (pageListener != null) {
                pageListener.onPageResume(item(episode));
            }
            resumePlayer();
        }
    }

    void onFragmentPause() {
        if (pageListener != null) {
            pageListener.onPagePause(item(episode));
        }
        pausePlayer();
    }

    void onFragmentDestroyed() {
        handler.removeCallbacks(completion);
        playing = false;
        entered = false;
        if (current == this) {
            current = null;
        }
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    /** One item of the page: an episode of the drama. */
    public static class ContentItem {
        public String id;
        public int position;
        public long videoDuration;
        public KSTubeData tubeData;

        @Override
        public String toString() {
            return "ContentItem{" + id + ", " + tubeData + "}";
        }
    }

    /** The placeholder player: the drama title and episode in a FrameLayout. */
    public static class PlayerFragment extends Fragment {
        KsContentPage page;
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
            return root;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page != null) {
                page.onFragmentResume();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page != null) {
                page.onFragmentPause();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            text = null;
            if (page != null) {
                page.onFragmentDestroyed();
            }
        }
    }
}
