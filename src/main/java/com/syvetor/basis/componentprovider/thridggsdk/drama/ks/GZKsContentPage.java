package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * The Kuaishou drama pages (the drama feed and the episode player) and what they report. The player reports episodes
 * as {@link KsPlayInfo}; the screens hear them as {@link KsDrama} (the defaults pass one on as the other).
 */
public interface GZKsContentPage {

    /** A page to put on screen. */
    interface Page {
        Fragment getFragment();
    }

    /** The episode player page. */
    interface ContentPage extends Page {
    }

    /** The drama feed page. */
    class KsTubeSdkPageResult {
        public Fragment fragment;

        public KsTubeSdkPageResult(Fragment fragment) {
            this.fragment = fragment;
        }
    }

    /** The user picked a drama in the feed. */
    interface TubeInteract {
        void onTubeClick(KsSource source);
    }

    interface PageListener {
        default void pageEnter(KsPlayInfo info) {
            onPageEnter(KsDrama.from(info));
        }

        default void pageLeave(KsPlayInfo info) {
            onPageLeave(KsDrama.from(info));
        }

        default void pagePause(KsPlayInfo info) {
            onPagePause(KsDrama.from(info));
        }

        default void pageResume(KsPlayInfo info) {
            onPageResume(KsDrama.from(info));
        }

        default void onPageEnter(KsDrama drama) {
        }

        default void onPageLeave(KsDrama drama) {
        }

        default void onPagePause(KsDrama drama) {
        }

        default void onPageResume(KsDrama drama) {
        }
    }

    interface VideoListener {
        default void onStarted(KsPlayInfo info) {
            onVideoPlayStart(KsDrama.from(info));
        }

        default void onPaused(KsPlayInfo info) {
            onVideoPlayPaused(KsDrama.from(info));
        }

        default void onResumed(KsPlayInfo info) {
            onVideoPlayResume(KsDrama.from(info));
        }

        default void onCompleted(KsPlayInfo info) {
            onVideoPlayCompleted(KsDrama.from(info));
        }

        default void onError(KsPlayInfo info, int errorCode, int extra) {
            onVideoPlayError(KsDrama.from(info), errorCode, extra);
        }

        default void onVideoPlayStart(KsDrama drama) {
        }

        default void onVideoPlayPaused(KsDrama drama) {
        }

        default void onVideoPlayResume(KsDrama drama) {
        }

        default void onVideoPlayCompleted(KsDrama drama) {
        }

        default void onVideoPlayError(KsDrama drama, int errorCode, int extra) {
        }

        default void onVideoPlayStateChanged(KsDrama drama, int state, int episodeNumber) {
        }
    }

    /** Asked by the player about locked episodes. */
    interface InteractListener {
        boolean isEpisodeLocked(KsDrama drama);

        /** The user wants a locked episode; the callback says whether it was unlocked (by a reward). */
        void onUnlockEpisode(Activity activity, KsDrama drama, RewardCallback callback);

        interface RewardCallback {
            void onRewardSuccess();

            void onRewardFail(int code);
        }
    }
}
