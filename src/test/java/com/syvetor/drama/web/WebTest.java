package com.syvetor.drama.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * W2/W3: the floating window's web page talks to the app through the JS bridge that DramaWebBusinessService hands
 * to every app web view (DramaWebInterface); the page's reports decide where the window takes touches.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    private AppCompatActivity activity;
    private DramaOverallWebView overall;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        overall = new DramaOverallWebView(activity);
    }

    /** What the page's script does: window._dsbridge.call(method, args). */
    private void pageCalls(String method, String args) throws Exception {
        Object bridge = shadowOf((WebView) overall.getWebView()).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, method, args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageGetsTheWatchHistory() throws Exception {
        // the account answer of an earlier run, as DramaDataCenter stored it: a drama list and the user's watch history;
        // the drama's title comes from the drama provider
        MMKV.defaultMMKV().encode("drama_data_center_user_info", "{\"configInfo\":{"
                + "\"dramaTypeConfigs\":[{\"specialIdxConfigs\":[{\"id\":\"1001\"}]}]},"
                + "\"viewDramaDetails\":[{\"id\":\"1001\"}]}");

        pageCalls("dramaHistory", "{\"data\":{},\"_dscbstub\":\"historyCb\"}");
        for (int i = 0; i < 50 && shadowOf((WebView) overall.getWebView()).getLastEvaluatedJavascript() == null; i++) {
            Thread.sleep(20); // the history is matched on a worker thread, then answered on the main thread
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }

        String answer = shadowOf((WebView) overall.getWebView()).getLastEvaluatedJavascript();
        assertTrue(answer, answer != null && answer.startsWith("historyCb(") && answer.contains("The Lighthouse Keeper"));
    }

    @Test
    public void windowTakesTouchesOnlyInTheAreasThePageReports() throws Exception {
        activity.setContentView(overall);
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] touched = new boolean[1];
        overall.findViewById(R.id.quan_web_view).setOnTouchListener((v, e) -> touched[0] = true);
        // the area list comes under the bridge's (hidden, empty) key
        pageCalls("videoDisableTouchArea", "{\"data\":{\"\":\"[{\\\"x\\\":0,\\\"y\\\":0,\\\"w\\\":100,\\\"h\\\":100}]\"}}");

        assertFalse(overall.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0)));
        assertFalse(touched[0]);
        overall.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertTrue(touched[0]);
    }
}
