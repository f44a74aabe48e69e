/*
 * Wraps one AdWorker and passes each worker event to an optional primary listener and then to any
 * number of extra listeners. The constructor builds the worker around an internal IAdListener2
 * that forwards every callback, so listeners set or added later still hear the worker. loadAd and
 * refresh go straight to the worker. enablePush and disablePush first ask AdPreloadManager, on its
 * executor, whether a load for the same position id is already under way, and start a load here
 * only when it answers false. Showing, tracking, releasing and reading the current loader are
 * plain calls to the worker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdLoaderWrapper {
    /**
     * Every public action below goes to this worker, and its position id is the key
     * AdPreloadManager uses to group loads.
     */
    private final AdWorker worker;
    /**
     * Primary listener, notified before the extra listeners; may be null and can be replaced at
     * any time with setListener.
     */
    private IAdListener2 listener;
    /**
     * Extra listeners, including those AdPreloadManager registers; each event reaches them in the
     * order they were added, and the copy-on-write list lets a listener be added while another
     * thread is iterating.
     */
    private final List<IAdListener2> listeners = new CopyOnWriteArrayList<>();
    /**
     * Read by AdPreloadManager to choose between its push and non-push paths.
     */
    private boolean pushEnabled = false;

    public AdLoaderWrapper(Context context, SceneAdRequest adRequest, AdWorkerParams adWorkerParams) {
        this(context, adRequest, adWorkerParams, null);
    }

    /**
     * The worker gets the adapter below rather than the caller's listener, so the primary listener
     * can be swapped and extra ones added without touching the worker.
     */
    public AdLoaderWrapper(final Context context, SceneAdRequest adRequest, AdWorkerParams adWorkerParams, IAdListener2 listener) {
        this.listener = listener;
        // Each callback reads AdLoaderWrapper.this.listener at the moment it fires, so a listener
        // set after construction still gets later events.
        IAdListener2 adListener = new IAdListener2() {
            @Override
            public void onAdLoaded() {
                // Logs with the position id and then notifies. The manager's listeners sit in the
                // extra list, so this event is where wrappers queued behind a push load for the
                // same position id are told to load.
                LogUtils.a(StringDecoder.decode(new byte[]{},new byte[]{}),
                        worker.getPositionId()+StringDecoder.decode(new byte[]{},new byte[]{}));
                if (AdLoaderWrapper.this.listener != null) {
                    AdLoaderWrapper.this.listener.onAdLoaded();
                }
                for (IAdListener listener : listeners) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                LogUtils.a(StringDecoder.decode(new byte[]{},new byte[]{}),
                        worker.getPositionId()+StringDecoder.decode(new byte[]{},new byte[]{}));
                if (AdLoaderWrapper.this.listener != null) {
                    AdLoaderWrapper.this.listener.onAdFailed(errorMessage);
                }
                for (IAdListener listener : listeners) {
                    listener.onAdFailed(errorMessage);
                }
            }

            @Override
            public void onAdClicked() {
                if (AdLoaderWrapper.this.listener != null) {
                    AdLoaderWrapper.this.listener.onAdClicked();
                }
                for (IAdListener listener : listeners) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShowed() {
                if (AdLoaderWrapper.this.listener != null) {
                    AdLoaderWrapper.this.listener.onAdShowed();
                }
                for (IAdListener listener : listeners) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onAdShowFailed(ErrorInfo info) {
                if (AdLoaderWrapper.this.listener != null) {
                    AdLoaderWrapper.this.listener.onAdShowFailed(info);
                }
                for (IAdListener2 listener : listeners) {
                    listener.onAdShowFailed(info);
                }
            }

            @Override
            public void onAdClosed() {
                if (AdLoaderWrapper.this.listener != null) {
                    AdLoaderWrapper.this.listener.onAdClosed();
                }
                for (IAdListener listener : listeners) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (AdLoaderWrapper.this.listener != null) {
                    AdLoaderWrapper.this.listener.onSkippedVideo();
                }
                for (IAdListener listener : listeners) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoFinish() {
                if (AdLoaderWrapper.this.listener != null) {
                    AdLoaderWrapper.this.listener.onVideoFinish();
                }
                for (IAdListener listener : listeners) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onStimulateSuccess() {
                if (AdLoaderWrapper.this.listener != null) {
                    AdLoaderWrapper.this.listener.onStimulateSuccess();
                }
                for (IAdListener listener : listeners) {
                    listener.onStimulateSuccess();
                }
            }

            @Override
            public void onStimulateFail(com.telmeno.core.adcore.core.bean.ErrorInfo errorInfo) {
                if (AdLoaderWrapper.this.listener != null) {
                    AdLoaderWrapper.this.listener.onStimulateFail(errorInfo);
                }
                for (IAdListener2 listener : listeners) {
                    listener.onStimulateFail(errorInfo);
                }
            }

            @Override
            public void onRewardFinish() {
                if (AdLoaderWrapper.this.listener != null) {
                    AdLoaderWrapper.this.listener.onRewardFinish();
                }
                for (IAdListener listener : listeners) {
                    listener.onRewardFinish();
                }
            }

            @Override
            public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo info) {
                if (AdLoaderWrapper.this.listener != null) {
                    AdLoaderWrapper.this.listener.onAdExtraReward(info);
                }
                for (IAdListener2 listener : listeners) {
                    listener.onAdExtraReward(info);
                }
            }
        };
        // The adapter's log calls read worker.getPositionId() only when an event arrives, after
        // this field is assigned.
        worker = new AdWorker(context, adRequest, adWorkerParams, adListener);
    }

    public AdLoaderWrapper(Context activity, SceneAdRequest adRequest) {
        this(activity, adRequest, new AdWorkerParams());
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per event.
     */
    public void addListener(IAdListener2 adListener) {
        listeners.add(adListener);
    }

    public void setListener(IAdListener2 listener) {
        this.listener = listener;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public String getAdId() {
        return worker.getPositionId();
    }

    public void loadAd() {
        worker.loadAd();
    }

    public void trackGet() {
        worker.trackMGet();
    }

    public void trackPrepare() {
        worker.trackMPrepare();
    }

    /**
     * Goes through worker.load, the same path enablePush posts; loadAd uses worker.loadAd instead.
     */
    public void refresh() {
        worker.load();
    }

    /**
     * Set before the manager is asked, because AdPreloadManager.doLoad reads isPushEnabled on its
     * executor thread to pick the push path.
     */
    public void enablePush() {
        pushEnabled = true;
        LogUtils.a(StringDecoder.decode(new byte[]{},new byte[]{}),
                worker.getPositionId()+StringDecoder.decode(new byte[]{},new byte[]{}));

        // The answer arrives on the manager's executor thread. True means a load for this position
        // id is already under way, so nothing starts here. False means this wrapper has been
        // registered and must load itself.
        AdPreloadManager.getInstance().load(AdLoaderWrapper.this, new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean duplicated) {
                if (duplicated) {
                    LogUtils.a(StringDecoder.decode(new byte[]{},new byte[]{}),
                            worker.getPositionId()+StringDecoder.decode(new byte[]{},new byte[]{}));
                }else {
                    LogUtils.a(StringDecoder.decode(new byte[]{},new byte[]{}),
                            worker.getPositionId()+StringDecoder.decode(new byte[]{},new byte[]{}));
                    // Hands the load to DelayedRunner instead of running it on the manager's
                    // executor thread.
                    DelayedRunner.post(worker::load);
                }
            }
        });
    }

    public void disablePush() {
        // Cleared first so the manager takes its non-push path. If a push load for this id is
        // registered, this wrapper is queued behind it, and the manager calls its loadAd when that
        // push load loads or fails.
        pushEnabled = false;
        LogUtils.a(StringDecoder.decode(new byte[]{},new byte[]{}),
                worker.getPositionId()+StringDecoder.decode(new byte[]{},new byte[]{}));
        AdPreloadManager.getInstance().load(AdLoaderWrapper.this, new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean duplicated) {
                if (duplicated) {
                    LogUtils.a(StringDecoder.decode(new byte[]{},new byte[]{}),
                            worker.getPositionId()+StringDecoder.decode(new byte[]{},new byte[]{}));
                }else {
                    LogUtils.a(StringDecoder.decode(new byte[]{},new byte[]{}),
                            worker.getPositionId()+StringDecoder.decode(new byte[]{},new byte[]{}));
                    DelayedRunner.post(worker::loadAd);
                }
            }
        });

    }

    public AdWorkerParams getParams() {
        return worker.getParams();
    }

    public void showAd(Activity activity) {
        worker.show(activity);
    }

    public void release(){
        worker.destroy();
    }

    public AdLoader getLoader() {
        return worker.getCurrentLoader();
    }

    /**
     * Null when the worker has no current loader; otherwise that loader's native ad data.
     */
    public AbstractAdContainer<?> getData() {
        return worker.getCurrentLoader() != null ? worker.getCurrentLoader().getNativeADData() : null;
    }
}
