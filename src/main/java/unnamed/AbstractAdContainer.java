/*
 * Base for one loaded ad of payload type T: subclasses supply its content (title, images, icon,
 * video flag, layout, view) and this class turns lifecycle events into listener callbacks and
 * manages click binding. The dispatch methods post onto the main thread, and each posted task
 * reads the listener field only when it runs. registerViews runs the onRegisterViews hook at once,
 * then schedules a click binding 200 ms later on the main-looper handler. bindClickViews cancels
 * that pending task and lets onBindClickViews run at most once per instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement the content getters and prepare. They may override the null-returning
 * metadata getters and the two view hooks.
 */
public abstract class AbstractAdContainer<T> {

    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The ad payload given to the constructor; subclasses read their content from it.
     */
    protected T data;
    /**
     * Read at delivery time, so replacing it after a dispatch call but before the posted task runs
     * sends the event to the new listener.
     */
    protected IAdListener listener;
    /**
     * Bound to the main looper so the delayed click binding in registerViews runs on the UI thread
     * whatever thread called it.
     */
    protected Handler handler;
    /**
     * Set by the first bindClickViews call and never cleared, so the click hook fires at most once
     * per instance.
     */
    private boolean clickRegistered;
    protected INativeAdRender render;
    protected List<String> labels;

    /**
     * Goes through setListener rather than assigning the field, so a subclass override of
     * setListener also sees the initial listener.
     */
    public AbstractAdContainer(T ad, IAdListener listener) {
        this.data = ad;
        setListener(listener);
        handler = (new Handler(Looper.getMainLooper()));
        clickRegistered = false;
    }
    public abstract void prepare();

    public abstract View getAdView();

    public abstract int getLayoutId();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getActionText();

    public abstract List<String> getImageUrls();

    public abstract String getIconUrl();

    public abstract boolean isVideo();


    /**
     * Only stores the renderer; nothing in this class reads it, so its use is up to subclasses.
     */
    public void setRender(INativeAdRender render) {
        final long startTime = System.currentTimeMillis();
        this.render = render;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract String getAdSourceName();

    public abstract String getAdLogo();

    /**
     * Default for the metadata getters below: null until a subclass overrides it.
     */
    public String getPlatformName() {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdId() {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdUnitId() {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdSourceTag() {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns right after posting; the listener runs later on the main thread and may run after
     * this call returns.
     */
    public void dispatchShow() {
        final long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> {
            invokeShowListener();
        }, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null listener drops the event silently; there is no queue to replay it later.
     */
    private void invokeShowListener() {
        final long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShowed();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same posting path as dispatchShow, ending in onAdClicked.
     */
    public void dispatchClick() {
        final long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> {
            invokeClickListener();
        }, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void invokeClickListener() {
        final long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClicked();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same posting path as dispatchShow, ending in onAdClosed.
     */
    public void dispatchClose() {
        final long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> {
            invokeCloseListener();
        }, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void invokeCloseListener() {
        final long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClosed();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error object is captured by the lambda, so it must stay valid until the posted task
     * runs.
     */
    public void dispatchShowFailed(ErrorInfo error) {
        final long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> {
            invokeShowFailedListener(error);
        }, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void invokeShowFailedListener(ErrorInfo error) {
        final long startTime = System.currentTimeMillis();
        if (listener != null) {
            // Only IAdListener2 receives the ErrorInfo. A plain IAdListener gets the no-argument
            // callback and the error details are lost.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(error);
            } else {
                listener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The hook runs right away, but click binding waits 200 ms, so views the hook adds are in
     * place before binding. A direct bindClickViews call inside that window cancels the delayed
     * bind.
     */
    public void registerViews(ViewGroup adContainer, View view) {
        final long startTime = System.currentTimeMillis();
        onRegisterViews(adContainer, view);
        handler.postDelayed(()->{
            bindViewList(view, adContainer);
        },200L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Binds exactly one clickable view, the one passed to registerViews.
     */
    private void bindViewList(View view,ViewGroup adContainer){
        final long startTime = System.currentTimeMillis();
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        bindClickViews(adContainer, clickViews);
        AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Both the delayed bind and a direct call from outside go through here. The first caller wins
     * and later calls only log a warning.
     */
    public void bindClickViews(ViewGroup adContainer, List<View> clickViews) {
        final long startTime = System.currentTimeMillis();
        // A null token clears every callback and message on this handler, not just the bind task
        // registerViews posted. Without it, a direct bind followed by the delayed one would log a
        // spurious duplicate warning.
        handler.removeCallbacksAndMessages(null);
        if (!clickRegistered) {
            clickRegistered = true;
            onBindClickViews(adContainer,clickViews);
        }else{
            AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook called synchronously from registerViews before the delayed bind is scheduled.
     */
    protected void onRegisterViews(ViewGroup adContainer, View view) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook that receives the clickable views. Because of clickRegistered it runs at most
     * once, so subclasses attach click handling here.
     */
    protected void onBindClickViews(ViewGroup adContainer,List<View> views){
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public IAdListener getListener() {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public void setListener(IAdListener listener) {
        final long startTime = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts five entries from the abstract content getters. A getter returning null leaves its key
     * out, because org.json removes a key when put receives null.
     */
    public JSONObject toJson() {
        final long startTime = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getActionText());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
        } catch (JSONException e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Resource id that subclasses can use as a View tag key to attach the renderer to a view.
     */
    protected int getRenderTagId() {
        final long startTime = System.currentTimeMillis();
        int tagId = R.id.tag_native_render;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagId;
    }

    /**
     * Returns null by default whatever view is passed; subclasses that can locate their container
     * override it.
     */
    protected ViewGroup getAdContainer(ViewGroup view) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020468L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
