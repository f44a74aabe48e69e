/*
 * Configures DWebView instances, keeps a weakly held registry of configured views so image
 * blocking can be switched on all of them at once, routes navigation to outside activities, and
 * sends lifecycle signals into page JavaScript. initWebView and initWebViewWithCallback apply two
 * different settings profiles, and only initWebView registers the view through addWebView. The
 * static list is guarded by the class monitor and loses its cleared entries on each add and each
 * broadcast. The URL helpers build or test addresses from decoded constants, and destroyWebView
 * detaches a view before destroying it.
 */
package com.syvetor.drama.review.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.DeviceUtils;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Fallback result of encodeQuery, returned when the encoding step throws.
     */
    public static final String defaultUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on the first addWebView call and guarded by the WebViewHelper class lock. Views can
     * be collected while still listed, so every reader must skip cleared references.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * 初始化webview，配置。
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    public static void initWebView(Context context, DWebView dWebView, boolean isDebug) {

        // A null view is ignored, so nothing is configured or registered.
        if (dWebView == null) return;

        // 内置浏览器
        if (Build.VERSION.SDK_INT >= 19) {
            // Static switch that affects every WebView in the process, not only this one.
            DWebView.setWebContentsDebuggingEnabled(isDebug);
        }

        dWebView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = dWebView.getSettings();

        // Returning here also skips registration and all later settings.
        if (settings == null) {
            return;
        }

        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAppCacheEnabled(true);

        //开启Dom存储
        settings.setDomStorageEnabled(true);

        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(true);
        /**只支持v11{@link android.os.Build.VERSION_CODES#HONEYCOMB}及以上版本的放大缩小按钮
         * 默认false就可以了*/
        settings.setDisplayZoomControls(false);

        //允许访问文件
        settings.setAllowFileAccess(true);

        settings.setLoadsImagesAutomatically(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setSupportMultipleWindows(false);

//      开启h5本地数据库
        settings.setDatabaseEnabled(true);

        // The database directory is created or opened in app-private storage with mode 0; a null
        // context throws here.
        String dir = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getPath();
        //加入打开 本地数据库 支持
        settings.setDatabasePath(dir);

        settings.setGeolocationEnabled(true);

        // From this point setAllBlockNetworkImage can reach this view.
        addWebView(dWebView);

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//https 页面不加载 http 内容
        }

        removeUnsafeJavascriptInterfaces(dWebView);

        com.syvetor.basis.utils.WebViewHelper.configure(dWebView);

        DeviceUtils.setChannel(settings.getUserAgentString());

        settings.setMediaPlaybackRequiresUserGesture(false);

    }


    /**
     * Adds a view at most once: finding the same instance returns early. Example: with [A,
     * cleared, B], adding B returns and leaves the cleared entry in place, while adding C prunes
     * it and gives [A, B, C].
     */
    public static void addWebView(DWebView webView) {

        if (webView == null) return;

        synchronized (WebViewHelper.class) {

            if (webViews == null) {
                webViews = new ArrayList<>();
            }

            // Dead entries are gathered and removed after the loop, because removing them while
            // iterating would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> emptyWebViewList = new ArrayList<>();
            for (WeakReference<DWebView> weakReference : webViews) {
                if (weakReference == null) {
                    emptyWebViewList.add(weakReference);
                    continue;
                }
                DWebView iWebView = weakReference.get();
                if (iWebView == null) {
                    emptyWebViewList.add(weakReference);
                    continue;
                }
                if (iWebView == webView) {
                    return;
                }
            }
            webViews.removeAll(emptyWebViewList);

            webViews.add(new WeakReference<>(webView));
        }

    }

    /**
     * Stricter profile than initWebView: file access, file-URL cross-origin access, databases and
     * geolocation are off, content access is on, overscroll is off, and a WebViewClient tied to
     * the callback is installed. It never calls addWebView, so setAllBlockNetworkImage skips views
     * set up only here.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebViewWithCallback(DWebView dWebView, boolean isDebug, WebViewCallback callback) {
        if (dWebView == null) return;

        dWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        if (Build.VERSION.SDK_INT >= 19) {
            DWebView.setWebContentsDebuggingEnabled(isDebug);
        }

        dWebView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = dWebView.getSettings();

        // Returning here also leaves the WebViewClient below uninstalled.
        if (settings == null) {
            return;
        }

        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //文件网页不得跨源访问
        settings.setAllowFileAccessFromFileURLs(false);

        settings.setAllowUniversalAccessFromFileURLs(false);

        // 允许访问 Content Providers
        settings.setAllowContentAccess(true);

        settings.setAppCacheEnabled(true);

        //开启Dom存储
        settings.setDomStorageEnabled(true);

        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(true);
        /**只支持v11{@link android.os.Build.VERSION_CODES#HONEYCOMB}及以上版本的放大缩小按钮
         * 默认false就可以了*/
        settings.setDisplayZoomControls(false);

        settings.setAllowFileAccess(false);

        settings.setLoadsImagesAutomatically(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setSupportMultipleWindows(false);

        settings.setDatabaseEnabled(false);

        settings.setGeolocationEnabled(false);

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//https 页面不加载 http 内容
        }

        removeUnsafeJavascriptInterfaces(dWebView);

        DeviceUtils.setChannel(settings.getUserAgentString());

        settings.setMediaPlaybackRequiresUserGesture(false);

        dWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // A true answer from the callback ends handling before handleCustomUrl runs.
                if (callback != null && callback.shouldInterceptUrl(view, url)) {
                    return true;
                }

                // The default loading below runs only when the URL has one of handleCustomUrl's
                // two leading prefixes and no activity was started for it, because every other
                // path there returns true.
                if (handleCustomUrl(dWebView.getContext(), url)) {
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (callback != null) {
                    // The callback runs before the superclass hook for each finished page.
                    callback.onPageLoaded(view, url);
                }

                super.onPageFinished(view, url);
            }
        });

    }


    /**
     * Implemented by callers of initWebViewWithCallback. shouldInterceptUrl returning true stops
     * further URL handling, and onPageLoaded hears about each finished page.
     */
    public interface WebViewCallback {
        boolean shouldInterceptUrl(WebView webView, String url);

        void onPageLoaded(WebView webView, String url);
    }

    /**
     * Applies the flag to each live registered view and prunes cleared references in the same
     * pass. Before the first registration it does nothing.
     */
    public static void setAllBlockNetworkImage(boolean value) {
        synchronized (WebViewHelper.class) {
            if (webViews == null) return;

            ArrayList<WeakReference<DWebView>> emptyWebViewList = new ArrayList<>();
            for (WeakReference<DWebView> weakReference : webViews) {
                if (weakReference == null) {
                    emptyWebViewList.add(weakReference);
                    continue;
                }
                DWebView iWebView = weakReference.get();
                if (iWebView == null) {
                    emptyWebViewList.add(weakReference);
                    continue;
                }
                WebSettings webSettings = iWebView.getSettings();
                if (webSettings != null) {
                    webSettings.setBlockNetworkImage(value);
                }
            }
            webViews.removeAll(emptyWebViewList);
        }
    }

    /**
     * API 17 以下移除指定的 JavaScript 接口
     */
    public static void removeUnsafeJavascriptInterfaces(WebView dWebView) {

        if (dWebView == null) {
            return;
        }

        // Only below API 17 are the three decoded interface names removed; on newer releases the
        // method has no effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dWebView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            dWebView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            dWebView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 处理 url 跳转，返回是否已处理
     */
    public static boolean handleCustomUrl(Context context, String url) {

        // URLs with either decoded prefix are sent to an activity only when they also end with the
        // decoded suffix; otherwise, or if the launch fails, false lets the WebView load them
        // itself. url must be non-null.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            boolean handled = false;
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    context.startActivity(intent);
                    handled = true;
                } catch (Exception e) {
                    // 忽略启动失败
                }
            }
            return handled;
        }

        // Every other URL counts as handled: blocked ones are dropped, and the rest go to an
        // activity.
        if (isBlockedScheme(url)) {
            return true;
        }

        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));

            context.startActivity(intent);
        } catch (Exception e) {

        }
        // True even after a failed launch, so the WebView never loads these URLs itself.
        return true;
    }

    /**
     * Receives the whole URL and tests its start. Null counts as blocked, and so does a match on
     * any of the four decoded prefixes.
     */
    private static boolean isBlockedScheme(String scheme) {
        if (scheme == null) {
            return true;
        }

        if (scheme.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (scheme.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (scheme.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        return scheme.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Wraps postParam in a new JSON object next to two fields set to 0 and posts the UTF-8 bytes
     * as the request body. If building the object fails, the error is printed and the partly
     * filled object is still sent. The tracking helper then gets the same URL and body.
     */
    public static void postJsonToUrl(WebView webview, String url, JSONObject postParam) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), postParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] strJson = obj.toString().getBytes(StandardCharsets.UTF_8);
        webview.postUrl(url, strJson);
        SensorsDataAutoTrackHelper.postUrl2(webview, url, strJson);
    }



    /**
     * Detaches the view from its parent, clears its children and destroys it; null is ignored.
     * Below API 15 the view stays attached to its parent.
     */
    public static void destroyWebView(WebView webView) {

        if (webView != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }

            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static boolean isAllowedUrl(String url) {
        // True when the URL contains either decoded fragment; null is never allowed.
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * A URL starting with the decoded prefix first gets the decoded head added in front. The
     * result is returned as is when it fits the pattern, or turned into a query URL otherwise. url
     * must be non-null.
     */
    public static String normalizeUrl(String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }

        return matchesUrlPattern(url) ? url : encodeQuery(url);
    }

    public static boolean matchesUrlPattern(String url) {
        // The regex is compiled on each call, and the whole trimmed URL must match, not just part
        // of it.
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{}).trim();
        url = url.trim();
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(url);

        boolean match = matcher.matches();

        return match;
    }

    /**
     * Appends the URL-encoded input to a decoded base. If the named charset is unsupported, the
     * exception is printed and defaultUrl is returned.
     */
    public static String encodeQuery(String query) {
        String answerUrl = defaultUrl;
        try {
            //noinspection StringBufferReplaceableByString
            answerUrl = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(URLEncoder.encode(query, StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .toString();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return answerUrl;
    }


    /**
     * When this returns false the caller has to handle the back action itself.
     */
    public static boolean goBackIfPossible(android.webkit.WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * notifyPause, notifyResume, notifyDestroy and notifyVisibilityChanged each just choose a
     * decoded script fragment for runJavascript.
     */
    public static void notifyPause(DWebView webView) {
        runJavascript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void notifyResume(DWebView webView) {
        runJavascript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void notifyDestroy(DWebView webView) {
        runJavascript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void notifyVisibilityChanged(DWebView webView, boolean isShow) {
        runJavascript(webView, isShow ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Puts a decoded head in front of the fragment and runs it: through evaluateJavascript with no
     * result callback on API 19 and up, or else by loading it as a URL, which is also passed to
     * the tracking helper. webView must be non-null.
     */
    private static void runJavascript(DWebView webView, String jsonString) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //大于或等于4.4使用这个方法
            String netCard = StringDecoder.decode(new byte[]{}, new byte[]{});
            String value = netCard + jsonString;
            webView.evaluateJavascript(value, null);
        } else {
            String value = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonString;
            webView.loadUrl(value);
            SensorsDataAutoTrackHelper.loadUrl2(webView, value);
        }
    }
}
