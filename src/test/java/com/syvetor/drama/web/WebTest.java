package com.syvetor.drama.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import unnamed.DramaInfo;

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
        DramaRecord record = new DramaRecord();
        record.dpDrama = new DramaInfo();
        record.dpDrama.dramaId = 4242;
        record.dpDrama.title = "Watched on the bridge";
        DramaDataCenter.Companion.getInstance().saveDrama(record);

        pageCalls("dramaHistory", "{\"data\":{},\"_dscbstub\":\"historyCb\"}");

        String answer = shadowOf((WebView) overall.getWebView()).getLastEvaluatedJavascript();
        assertTrue(answer, answer != null && answer.startsWith("historyCb(") && answer.contains("Watched on the bridge"));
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
