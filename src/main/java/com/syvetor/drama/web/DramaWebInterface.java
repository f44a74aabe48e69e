/*
 * Bridge methods that page JavaScript calls through a DSBridge DWebView. onCreate must run first,
 * because it stores the web view and the container the handlers use. Three methods answer
 * asynchronously: each hands a callback to DramaDataCenter's primary listener, and the callback
 * completes the JS handler with the result serialized by fastjson. The remaining methods take a
 * JSON object, log it and read values from it. They then forward touch areas to the container,
 * update the float window state, post EventBus events, or set the navigation bar color, depending
 * on the page URL that is loaded.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.web.IDWebView;
import com.syvetor.basis.componentprovider.web.InjectJSContainer;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.constant.DramaPageUrls;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.BalanceRefreshEvent;
import unnamed.DramaRefreshEvent;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class DramaWebInterface implements IDWebView {

    /**
     * Set only by onCreate and null before it; controlMainTabMask checks this field for null, but
     * the container is only type-tested.
     */
    private DWebView dWebView;

    private InjectJSContainer injectJSContainer;

    @Override
    public void onCreate(DWebView dWebView, InjectJSContainer injectJSContainer) {
        this.dWebView = dWebView;
        this.injectJSContainer = injectJSContainer;
    }

    /**
     * Nothing is released here.
     */
    @Override
    public void onDestroy(DWebView dWebView) {

    }

    @JavascriptInterface
    public void dramaHistory(JSONObject object,CompletionHandler<String> handler) {
        // The reply is sent whenever loadItems calls back; the list becomes a JSON array string.
        // Returning null satisfies Function1's Unit return type from Java.
        DramaDataCenter.Companion.getPrimaryListener().loadItems(new Function1<List<? extends DramaRecord>, Unit>() {
            @Override
            public Unit invoke(List<? extends DramaRecord> list) {
                String data = JSON.toJSONString(list);
                handler.complete(data);
                return null;
            }
        });
    }

    @JavascriptInterface
    public void isMemberUser(JSONObject object,CompletionHandler<String> handler) {
        // The Boolean result reaches JavaScript as the text true or false.
        DramaDataCenter.Companion.getPrimaryListener().checkDataReady(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                String data = JSON.toJSONString(aBoolean);
                handler.complete(data);
                return null;
            }
        });
    }

    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject object,CompletionHandler<String> handler) {
        // Same reply pattern as isMemberUser, but the answer comes from checkWithdrawAll.
        DramaDataCenter.Companion.getPrimaryListener().checkWithdrawAll(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                String data = JSON.toJSONString(aBoolean);
                handler.complete(data);
                return null;
            }
        });
    }

    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject object) {
        // There is no completion handler, so a null argument simply ends the call with no reply.
        if (object == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{},
            new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(object.toString()));
        String areas = object.optString(StringDecoder.decode(
            new byte[] {},
            new byte[] {}));
        // Parsing happens on the bridge's calling thread; only the delivery moves to the UI
        // thread. If the container does not implement DisableTouchListener, the parsed list is
        // dropped.
        List<DisableTouchAreaBean> list = com.alibaba.fastjson.JSONObject.parseArray(areas,DisableTouchAreaBean.class);
        ThreadUtils.runOnUiThread(() -> {
            if(injectJSContainer instanceof DisableTouchListener) {
                ((DisableTouchListener) injectJSContainer).onDisableTouchAreasChanged(list);
            }
        });
    }

    @JavascriptInterface
    public void floatWindowStateChange(JSONObject object) {
        if (object == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(object.toString()));
        // optString gives an empty string when the key is absent, and then nothing happens. Any
        // non-empty marker updates the state, but only one specific marker value also posts a
        // balance refresh event.
        String marker = object.optString(StringDecoder.decode(
            new byte[] {},
            new byte[] {}));
        if (!TextUtils.isEmpty(marker)) {
            FloatWindowStateManager.Companion.getInstance().updateState(marker);
            if(StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(marker)) {
                EventBus.getDefault().post(new BalanceRefreshEvent());
            }
        }
    }

    @JavascriptInterface
    public void controlMainTabMask(JSONObject object) {
        if (object == null) {
            return;
        }
        // Before onCreate there is no web view to read the URL from, so the call is ignored.
        if (dWebView == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{},
            new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(object.toString()));
        // The whole decision runs on the UI thread, because WebView methods such as getOriginalUrl
        // must be called there.
        ThreadUtils.runOnUiThread(() -> {
            String url = dWebView.getOriginalUrl();
            String way = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String color = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing time value means no wait before acting. A missing delay value defaults to
            // 250, which is only passed along inside the event.
            long time = object.optLong(StringDecoder.decode(new byte[]{},
                new byte[]{}),0);
            long delay = object.optLong(StringDecoder.decode(new byte[]{},
                new byte[]{}),250);
            // On the logged-out or empty page, the two recognized values of way choose true or
            // false for the event; any other value posts nothing.
            if (DramaPageUrls.Companion.getLoggedOutPagePath().equals(url)
                || DramaPageUrls.Companion.getEmptyPagePath().equals(url)) {
                if (!TextUtils.isEmpty(way)) {
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(way)) {
                            EventBus.getDefault().post(new DramaRefreshEvent(true, color, delay, url));
                        } else if (StringDecoder.decode(new byte[]{},
                            new byte[]{}).equals(way)) {
                            EventBus.getDefault().post(new DramaRefreshEvent(false, color, delay, url));
                        }
                    }, time);
                }
            } else if (DramaPageUrls.Companion.getHistoryPagePath().equals(url)) {
                // On the history page, the top activity is looked up when the delayed task runs,
                // not when the call arrives, and the play screen is left unchanged.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    Activity activity = ActivityUtils.getTopActivity();
                    if (activity == null) {
                        return;
                    }
                    if (activity instanceof DramaPlayActivity) {
                        return;
                    }
                    // Only two values of way change the bar color; any other value leaves it as it
                    // is.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(way)) {
                        //黑色
                        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, com.syvetor.drama.R.color.color_000000));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(way)) {
                        //白色
                        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, com.syvetor.drama.R.color.color_ffffff));
                    }
                }, time);
            }
        });
    }
}
