/*
 * Fans each ad event out to an optional primary listener and then to every non-null entry of a
 * listener list, in list order. The list is fixed at construction and kept by reference, so
 * entries the caller adds or removes later take part in later events, while the primary listener
 * can be swapped through setListener. Events that only IAdListener2 declares, such as stimulate
 * failures and extra rewards, reach only targets that implement IAdListener2. Plain IAdListener
 * targets never see them. A show failure reaches IAdListener2 targets in both forms, with an
 * ErrorInfo and without one, whichever overload started it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.List;

public class CompositeAdListener implements IAdListener2 {

    /**
     * Primary target, notified before any list entry; may be null, in which case only the list
     * receives events.
     */
    private IAdListener listener;
    /**
     * Secondary targets, held as the reference passed in; a null list means no secondary targets,
     * and null entries are skipped on every dispatch.
     */
    private final List<IAdListener> listeners;

    /**
     * Replaces the primary target for all later events; passing null stops primary notification
     * without touching the list.
     */
    public void setListener(IAdListener listener) {
        long  start=System.currentTimeMillis();
        this.listener = listener;
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public CompositeAdListener(List<IAdListener> listeners) {
        // Builds a composite with no primary target, so only list entries are notified until
        // setListener supplies one.
        this(null, listeners);
    }

    public CompositeAdListener(IAdListener listener, List<IAdListener> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }

    @Override
    public void onAdLoaded() {
        long  start=System.currentTimeMillis();
        // Primary first, then list entries, so the primary target observes each event before any
        // secondary one does.
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (listeners != null) {
            // The loop variable shadows the field, so inside the loop listener means the current
            // list entry, not the primary target.
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String s) {
        long  start=System.currentTimeMillis();
        // The message string is passed through unchanged to each target, null included, with no
        // check on its content.
        if (listener != null) {
            listener.onAdFailed(s);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(s);
                }
            }
        }
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long  start=System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClicked();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long  start=System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShowed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        }
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long  start=System.currentTimeMillis();
        // 无参回调转为带默认错误信息的回调
        ErrorInfo errorInfo = new ErrorInfo();
        // Code -500 with an empty message marks a failure that arrived without details; the
        // ErrorInfo overload then sends the callback forms to each target.
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        onAdShowFailed(errorInfo);
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void onAdClosed() {
        long  start=System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClosed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long  start=System.currentTimeMillis();
        if (listener != null) {
            listener.onSkippedVideo();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long  start=System.currentTimeMillis();
        if (listener != null) {
            listener.onVideoFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long  start=System.currentTimeMillis();
        if (listener != null) {
            listener.onStimulateSuccess();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long  start=System.currentTimeMillis();
        // Only IAdListener2 declares onStimulateFail, so plain IAdListener targets, primary or
        // listed, are skipped for this event.
        if (listener != null && listener instanceof IAdListener2) {
            ((IAdListener2) listener).onStimulateFail(errorInfo);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onStimulateFail(errorInfo);
                }
            }
        }
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long  start=System.currentTimeMillis();
        if (listener != null) {
            listener.onRewardFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onRewardFinish();
                }
            }
        }
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long  start=System.currentTimeMillis();
        if (listener != null) {
            // IAdListener2 targets get the detailed overload and then the no-argument one, so such
            // a target receives two callbacks per failure, while plain IAdListener targets get
            // only the no-argument call. For example, a primary IAdListener2 plus a list holding
            // one IAdListener2 and one IAdListener yields five calls in total.
            if(listener instanceof IAdListener2) {
                ((IAdListener2)listener).onAdShowFailed(errorInfo);
            }
            if(listener != null) {
                listener.onAdShowFailed();
            }
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    if(listener instanceof IAdListener2) {
                        ((IAdListener2)listener).onAdShowFailed(errorInfo);
                    }
                    if(listener != null) {
                        listener.onAdShowFailed();
                    }
                }
            }
        }
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo rewardProvider) {
        long  start=System.currentTimeMillis();
        // The extra reward info is passed unchanged, without any null check, and only to
        // IAdListener2 targets.
        if (listener != null && listener instanceof IAdListener2) {
            ((IAdListener2) listener).onAdExtraReward(rewardProvider);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdExtraReward(rewardProvider);
                }
            }
        }
        long  elapsed=System.currentTimeMillis();
        elapsed=elapsed-start;
        if(elapsed>1694698020474L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
