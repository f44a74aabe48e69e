/*
 * Wraps one AdWorker from the ad provider so callers can load, show, pause and cancel an ad
 * through a single object. Worker events arrive at a DelegateAdListener, which does its own
 * bookkeeping and then forwards each event to the caller's AdListener. loadAd starts a five-second
 * timer on the Handler. If the worker hasn't answered by then, the caller gets a failure, and
 * skipNextCallback makes the delegate drop the worker's late answer. In debug mode, a stored
 * preference or the debug menu can replace loading and showing with scheduled fake callbacks.
 */
package com.syvetor.drama.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.AdLoadListener;
import com.syvetor.basis.componentprovider.syh.AdWorker;
import com.syvetor.basis.componentprovider.syh.bean.AdErrorInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.drama.debug.DebugMenu;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppCache;
import unnamed.DelayedRunner;

public class AdController {


    /**
     * Created once per controller by the ad provider, and every control call is passed to it.
     */
    private final AdWorker adLoader;
    /**
     * Set by showWithTip, used at most once at the next onAdShowed, then cleared.
     */
    private String tipText;
    /**
     * Holds only the load timeout. Each load, each show and each loaded or failed callback clears
     * every pending message on it.
     */
    private Handler handler;
    // Set after a load timeout so the late loader callback is swallowed
    private boolean skipNextCallback;
    /**
     * Stays null under the AdRequest-only constructor until setListener runs, so the notify
     * methods check for null.
     */
    private DelegateAdListener adListener;

    public AdController(Context context, String adActionKey, ViewGroup container, AdListener listener) {
        // new Handler() binds to the calling thread's Looper, so every constructor must run on a
        // thread that has one.
        this.handler = new Handler();
        this.skipNextCallback = false;
        AdRequest request = new AdRequest();
        request.setContext((context));
        request.setAdActionKey(adActionKey);
        request.setContainer(container);
        adLoader = ComponentProvider.ComponentHub.getInstance().getAdProvider().createAdWorker((request));
        adListener = new DelegateAdListener(adLoader, listener);
        adLoader.setListener(adListener);
    }

    public AdController(Context context, String adActionKey, AdListener listener) {
        this.handler = new Handler();
        this.skipNextCallback = false;
        AdRequest request = new AdRequest();
        request.setContext((context));
        request.setAdActionKey(adActionKey);
        adLoader = ComponentProvider.ComponentHub.getInstance().getAdProvider().createAdWorker((request));
        adListener = new DelegateAdListener(adLoader, listener);
        adLoader.setListener(adListener);
    }


    /**
     * No delegate is attached here, so the timeout and debug notifications do nothing until
     * setListener is called.
     */
    public AdController(AdRequest request) {
        this.handler = new Handler();
        this.skipNextCallback = false;
        this.adLoader = ComponentProvider.ComponentHub.getInstance().getAdProvider().createAdWorker(request);
    }

    public AdController(AdRequest request, AdListener listener) {
        this.handler = new Handler();
        this.skipNextCallback = false;
        this.adLoader = ComponentProvider.ComponentHub.getInstance().getAdProvider().createAdWorker(request);
        adListener = new DelegateAdListener(adLoader, listener);
        adLoader.setListener(adListener);
    }

    /**
     * Creates a fresh worker and only preloads it. The worker isn't kept and gets no listener.
     */
    private static void loadNow(AdRequest request) {
        ComponentProvider.ComponentHub.getInstance().getAdProvider().createAdWorker(request).preload();
    }

    /**
     * A delayMs of zero or less preloads at once on the calling thread. Otherwise DelayedRunner
     * calls loadNow after the delay.
     */
    public static void loadDelayed(AdRequest request, int delayMs) {
        if (delayMs > 0) {
            DelayedRunner.runDelayed(() -> loadNow(request), delayMs);
        } else {
            ComponentProvider.ComponentHub.getInstance().getAdProvider().createAdWorker(request).preload();
        }
    }

    public void loadAd() {
        // Clears a timeout left by an earlier load so that it can't fail this one.
        handler.removeCallbacksAndMessages(null);
        // Debug shortcut: report a load result without requesting an ad
        if (AppContext.isDebugMode()
                && PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{},
                                new byte[]{})
                )) {
            // notifyLoaded goes through the delegate, so the delegate's skipNextCallback check
            // still applies.
            DelayedRunner.runDelayed(this::notifyLoaded, 2000L);
            return;
        }
        // With the debug menu on, every load fails after 2000 ms without reaching the worker.
        if (AppContext.isDebugMode() && DebugMenu.isDebugEnabled()) {
            DelayedRunner.runDelayed(this::notifyFailed, 2000L);
            return;
        }
        adLoader.load();
        // Resetting here stops a timeout from an earlier load, whose answer never came, from
        // swallowing this load's answer.
        skipNextCallback = false;
        // After five seconds with no loaded or failed callback, notifyTimeout runs. Either of
        // those callbacks removes this message first.
        handler.postDelayed(this::notifyTimeout, 5000L);
    }

    private void notifyLoaded() {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private void notifyFailed() {
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The caller is told about the failure first, then the flag is set. Example: load at 0 ms, the
     * timeout reports failure at 5000 ms, and the worker answers "loaded" at 6000 ms. The delegate
     * sees the flag, clears it and returns, so the caller hears only one result.
     */
    private void notifyTimeout() {
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        skipNextCallback = true;
    }

    /**
     * When the user has ads enabled, this preloads through the worker again. Nothing is torn down
     * here.
     */
    public void destroy() {
        if (UserInfoManager.getInstance().isAdEnabled()) {
            adLoader.preload();
        }
    }

    public void show(Activity activity) {
        showWithTip(activity, null);
    }

    public void showWithTip(Activity activity, String tip) {
        // Drops any pending load timeout so that it can't report a failure while the ad is
        // showing.
        handler.removeCallbacksAndMessages(null);
        // Debug shortcut: report the ad as shown and closed without displaying it
        if (AppContext.isDebugMode()
                && PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{},
                                new byte[]{})
                )) {
            // Fires onAdShowed and then onAdClosed back to back through the delegate, so the
            // daily-stat check runs but no ad appears.
            DelayedRunner.runDelayed(this::notifyShown, 1L);
            return;
        }
        // Stored before show so the delegate can read it when onAdShowed arrives.
        tipText = tip;
        adLoader.show(activity);
    }

    private void notifyShown() {
        if (adListener != null) {
            adListener.onAdShowed();
            adListener.onAdClosed();
        }
    }

    public AdRequest getRequest() {
        return adLoader.getRequest();
    }


    public void pause() {

        adLoader.pause();

    }

    public void resume() {

        adLoader.resume();

    }

    public void stop() {

        adLoader.stop();

    }

    public AdInfo getAdData() {

        return adLoader.getAdInfo();

    }

    public boolean isLoaded() {

        return adLoader.isLoaded();

    }

    /** Hears the next load through {@code listener}: loaded, failed, reward granted. */
    public void loadNow(final AdLoadListener listener) {
        // Only replaces the listener and starts no load, so loadAd is still needed. Events other
        // than these three reach only the AdListener base methods.
        setListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onLoaded();
            }

            @Override
            public void onAdFailed(String message) {
                listener.onLoadFailed(message);
            }

            @Override
            public void onStimulateSuccess() {
                listener.onRewarded();
            }
        });
    }

    /**
     * Replaces the delegate and registers it on the worker's request, unlike the constructors,
     * which use adLoader.setListener. getRequest() must not return null.
     */
    public void setListener(AdListener listener) {
        adListener = new DelegateAdListener(adLoader, listener);
        adLoader.getRequest().setListener(adListener);
    }

    public void cancelAd() {

        adLoader.cancel();

    }

    /**
     * An inner class so it can read and clear the controller's handler, skipNextCallback and
     * tipText. Each override calls super first and then forwards to the wrapped listener, which
     * must not be null.
     */
    private class DelegateAdListener extends AdListener {
        private final AdWorker loader;
        private final AdListener listener;

        public DelegateAdListener(AdWorker adLoader, AdListener listener) {
            loader = adLoader;
            this.listener = listener;
        }

        @Override
        public void onAdError(AdErrorInfo error) {
            super.onAdError(error);
            listener.onAdError(error);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Any answer from the worker cancels the pending timeout.
            handler.removeCallbacksAndMessages(null);
            // Only notifyTimeout sets the flag. The caller already has a failure for this load, so
            // one late answer is dropped and the flag is reset.
            if (skipNextCallback) {
                skipNextCallback = false;
                return;
            }
            listener.onAdLoaded();
        }

        @Override
        public void onAdFailed(String response) {
            super.onAdFailed(response);
            handler.removeCallbacksAndMessages(null);
            if (skipNextCallback) {
                skipNextCallback = false;
                return;
            }
            listener.onAdFailed(response);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            listener.onAdClicked();
        }

        @Override
        public void onAdShowed() {
            super.onAdShowed();
            // A daily stat is recorded only when the request has an action key.
            if (loader.getRequest() != null && loader.getRequest().getAdActionKey() != null) {
                AppCache.INSTANCE.recordDailyStat();
            }
            // The tip is shown on the top activity and then cleared even if no activity is found,
            // so it appears at most once per showWithTip.
            if (!TextUtils.isEmpty(tipText)) {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    AdTipView tipView = new AdTipView(activity);
                    tipView.setTipInfo(getRequest().getAdActionKey(), tipText, null);
                    tipView.show(getRequest().getAdActionKey());
                }
                tipText = null;
            }
            listener.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            super.onAdShowFailed();
            listener.onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            listener.onAdClosed();
        }

        @Override
        public void onVideoFinished() {
            super.onVideoFinished();
            listener.onVideoFinished();
        }

        @Override
        public void onRewardFinished() {
            super.onRewardFinished();
            listener.onRewardFinished();
        }

        @Override
        public void onSkippedVideo() {
            super.onSkippedVideo();
            listener.onSkippedVideo();
        }

        @Override
        public void onStimulateSuccess() {
            super.onStimulateSuccess();
            listener.onStimulateSuccess();
        }

        @Override
        public void onRewardVerified() {
            super.onRewardVerified();
            listener.onRewardVerified();
        }

        @Override
        public void onAdExposure() {
            super.onAdExposure();
            listener.onAdExposure();
        }
    }
}
