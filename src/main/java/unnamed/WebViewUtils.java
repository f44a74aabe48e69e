/*
 * Configures Android WebViews, tracks some of them for group updates, and provides helpers for URL
 * handling, posting, script injection and teardown. There are two setup paths. configureWebView
 * applies a full set of settings and registers the view in a class-wide list of weak references.
 * setupWebViewWithCallback applies a narrower set, installs a WebViewClient that defers to a
 * PageCallback, and does not register the view. setBlockNetworkImageForAll reaches only registered
 * views, pruning cleared references as it goes, and every access to that list holds the class
 * lock. The page-notification methods all send their decoded scripts through evaluateJs, which
 * picks an API-dependent way to run them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.basis.utils.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /**
     * Returned by encodeUrl when the charset name it decodes is rejected, so callers always get a
     * non-null string back.
     */
    public static final String fallbackUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created on first registration and touched only under the WebViewUtils.class lock; weak
     * references let registered views be collected, and cleared entries are removed during later
     * passes.
     */
    private static ArrayList<WeakReference<DWebView>> registeredWebViews;

    /**
     * Settings are applied to the given view in order, and the view is registered partway through.
     * If getSettings returns null, only the debugging flag and chrome client have been applied.
     * context must be non-null because getDir is called on it.
     */
    public static void configureWebView(Context context, DWebView webView, boolean enableRemoteDebugging) {

        if (null == webView) {
            return;
        }

        // setWebContentsDebuggingEnabled is static and affects every WebView in the process, so
        // the last caller of either setup method decides the value.
        if (Build.VERSION.SDK_INT >= 19) {
            DWebView.setWebContentsDebuggingEnabled(enableRemoteDebugging);
        }

        // A fresh WebChromeClient replaces any client the view already had.
        WebChromeClient wvcc = new WebChromeClient();
        webView.setWebChromeClient(wvcc);

        WebSettings wvs = webView.getSettings();
        if (null == wvs) {
            return;
        }

        wvs.setJavaScriptEnabled(true);
        wvs.setJavaScriptCanOpenWindowsAutomatically(true);
        wvs.setAppCacheEnabled(true);
        wvs.setDomStorageEnabled(true);
        wvs.setUseWideViewPort(true);
        wvs.setLoadWithOverviewMode(true);
        wvs.setSupportZoom(true);
        wvs.setBuiltInZoomControls(true);
        wvs.setDisplayZoomControls(false);
        wvs.setAllowFileAccess(true);
        wvs.setAllowContentAccess(true);
        wvs.setAllowFileAccessFromFileURLs(false);
        wvs.setAllowUniversalAccessFromFileURLs(false);
        wvs.setLoadsImagesAutomatically(true);
        wvs.setCacheMode(WebSettings.LOAD_DEFAULT);
        wvs.setSupportMultipleWindows(false);

        wvs.setDatabaseEnabled(true);
        // getDir creates the private app directory if needed, and its path becomes the WebView
        // database location.
        String databasePath = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath();
        wvs.setDatabasePath(databasePath);
        wvs.setGeolocationEnabled(true);
        // Registering here lets setBlockNetworkImageForAll reach this view later; registerWebView
        // ignores a view that is already listed.
        registerWebView(webView);

        // setMixedContentMode exists only from API 21, so older devices keep the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvs.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJavascriptInterfaces(webView);

        WebViewHelper.setup(webView);
        // Runs after WebViewHelper.setup, so the user-agent string passed on is whatever the view
        // holds after that setup.
        DeviceUtils.setChannel(wvs.getUserAgentString());
        // Lets pages start media without a user tap.
        wvs.setMediaPlaybackRequiresUserGesture(false);

    }

    /**
     * A null view is ignored. While scanning, the method collects null or cleared references for
     * removal and returns early if the same instance is found, which also skips that round's
     * pruning. A new entry is appended only when no live reference matches.
     */
    public static void registerWebView(DWebView webView) {
        if (null == webView) {
            return;
        }

        synchronized (WebViewUtils.class) {
            if (null == registeredWebViews) {
                registeredWebViews = new ArrayList<>();
            }

            ArrayList<WeakReference<DWebView>> tobeRemoved = new ArrayList<>();
            for (WeakReference<DWebView> ref : registeredWebViews) {
                if(null == ref) {
                    tobeRemoved.add(ref);
                    continue;
                }

                DWebView dwv = ref.get();
                if (null == dwv) {
                    tobeRemoved.add(ref);
                    continue;
                }

                // Identity comparison, so a distinct view that is equal by other means would still
                // be added.
                if (dwv == webView) {
                    return;
                }
            }

            // Pruning after the loop avoids modifying the list while iterating it, which would
            // throw ConcurrentModificationException.
            registeredWebViews.removeAll(tobeRemoved);
            registeredWebViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * Unlike configureWebView, this method disables file access, databases and geolocation, sets
     * no database path, skips WebViewHelper.setup and does not register the view, so
     * setBlockNetworkImageForAll never affects it. callback may be null, and then the default
     * client behaviour applies.
     */
    public static void setupWebViewWithCallback(DWebView webView, boolean enableRemoteDebugging, PageCallback callback) {
        if (null == webView) {
            return;
        }

        // Disables the overscroll glow and bounce for this view only.
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        if (Build.VERSION.SDK_INT >= 19) {
            DWebView.setWebContentsDebuggingEnabled(enableRemoteDebugging);
        }

        WebChromeClient wvcc = new WebChromeClient();
        webView.setWebChromeClient(wvcc);

        WebSettings wvs = webView.getSettings();
        if (null == wvs) {
            return;
        }

        wvs.setJavaScriptEnabled(true);
        wvs.setJavaScriptCanOpenWindowsAutomatically(true);

        wvs.setAllowFileAccessFromFileURLs(false);
        wvs.setAllowUniversalAccessFromFileURLs(false);
        wvs.setAllowContentAccess(true);

        wvs.setAppCacheEnabled(true);
        wvs.setDomStorageEnabled(true);
        wvs.setUseWideViewPort(true);
        wvs.setLoadWithOverviewMode(true);
        wvs.setSupportZoom(true);
        wvs.setBuiltInZoomControls(true);
        wvs.setDisplayZoomControls(false);

        wvs.setAllowFileAccess(false);
        wvs.setLoadsImagesAutomatically(true);
        wvs.setCacheMode(WebSettings.LOAD_DEFAULT);

        wvs.setSupportMultipleWindows(false);

        wvs.setDatabaseEnabled(false);
        wvs.setGeolocationEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvs.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJavascriptInterfaces(webView);

        DeviceUtils.setChannel(wvs.getUserAgentString());
        wvs.setMediaPlaybackRequiresUserGesture(false);

        // Installing this client replaces any WebViewClient set earlier on the view.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself. If the callback
                // declines, or there is no callback, the base class result is used.
                boolean ret = false;
                if (null != callback && callback.shouldOverrideUrl(view, url)) {
                    ret = true;
                } else {
                    ret = super.shouldOverrideUrlLoading(view, url);
                }
                return ret;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // The callback is notified before the base implementation runs.
                if (null != callback) {
                    callback.onPageLoaded(view, url);
                }
                super.onPageFinished(view, url);

            };
        });

    }

    public static interface PageCallback {
        public boolean shouldOverrideUrl(WebView webView, String url);
        public void onPageLoaded(WebView webView, String url);
    }

    /**
     * Applies the flag to every live registered view and drops cleared references. If nothing was
     * ever registered, the method returns without creating the list.
     */
    public static void setBlockNetworkImageForAll(boolean blocked) {
        synchronized (WebViewUtils.class) {
            if (null == registeredWebViews) {
                return;
            }

            ArrayList<WeakReference<DWebView>> tobeRemoved = new ArrayList<>();
            for (WeakReference<DWebView> ref : registeredWebViews) {
                if(null == ref) {
                    tobeRemoved.add(ref);
                    continue;
                }

                DWebView dwv = ref.get();
                if (null == dwv) {
                    tobeRemoved.add(ref);
                    continue;
                }

                // A view whose settings are null is skipped but stays in the list.
                WebSettings wvs = dwv.getSettings();
                if (null != wvs) {
                    wvs.setBlockNetworkImage(blocked);
                }
            }

            registeredWebViews.removeAll(tobeRemoved);
        }
    }


    /**
     * On API 17 and above the method does nothing; below it, three interface names decoded at
     * runtime are removed from the view.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if (null == webView) {
            return;
        }

        // 仅在 API 17 以下移除这些接口
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * url must be non-null because startsWith is called before any null check. For URLs with one
     * of two decoded prefixes, an intent is launched only when the URL also ends with a decoded
     * suffix; otherwise the method returns false. Scheme URLs matched by isExternalScheme return
     * true without launching anything. Every other URL is launched with its exception ignored, and
     * the method returns true either way.
     */
    public static boolean openExternalUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        )) {
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        } else if (isExternalScheme(url)) {
            return true;
        } else {
            try {
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
            } catch (Exception e2) {
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true for null or for a URL that starts with any of four decoded prefixes.
     */
    private static boolean isExternalScheme(String url) {
        if (url == null) {

            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }  else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        return false;
    }

    /**
     * The envelope holds two decoded keys set to 0 and a third key holding body. If a put throws,
     * the partly built object is still serialized and posted. The bytes are UTF-8, and the same
     * URL and bytes are then handed to the analytics helper.
     */
    public static void postJsonMessage(WebView webView, String url, JSONObject body) {
        JSONObject fullObject = new JSONObject();
        try {
            fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            fullObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] postData = fullObject.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    public static void destroyWebView(WebView webView){
        if(webView!=null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if(parent!=null)parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }

    }

    /**
     * Null, empty or whitespace-only scripts are skipped, and any exception from evaluation is
     * printed and swallowed.
     */
    public static void evaluateScript(BaseWebView webView, String script) {
        try {
            if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 判断是否外链含有特殊协议
     */
    public static boolean isSpecialScheme(String url) {
        // A null URL yields false instead of throwing.
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 格式化传入的链接：符合URL格式则原样返回，否则编码后返回
     */
    public static String normalizeUrl(String url) {
        // url must be non-null. When it starts with a decoded prefix, another decoded string is
        // put in front before the pattern test.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }

        // A URL that matches is returned as passed in, untrimmed, even though the pattern test
        // trims it.
        return matchesUrlPattern(url) ? url : encodeUrl(url);
    }

    public static boolean matchesUrlPattern(String url) {
        // The decoded pattern is compiled on every call, and matches() requires the whole trimmed
        // URL to fit it, not just a substring.
        Pattern pattern = Pattern.compile(
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        .trim());
        Matcher matcher = pattern.matcher(url.trim());
        boolean result = matcher.matches();
        return result;
    }

    public static String encodeUrl(String url) {
        try {
            // The decoded prefix is followed by the form-encoded URL. The charset name is also
            // decoded, and an unsupported one leads to fallbackUrl.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fallbackUrl;
    }

    /**
     * Returns true only when a history entry existed and goBack was issued, so callers can tell
     * whether the back action was consumed.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static void notifyPageVisible(DWebView webView) {
        String js = StringDecoder.decode(new byte[]{}, new byte[]{});
        evaluateJs( webView, js);
    }

    public static void notifyPageHidden(DWebView webView) {
        String js = StringDecoder.decode(new byte[]{}, new byte[]{});
        evaluateJs( webView, js);
    }

    public static void notifyPageClosed(DWebView webView) {
        String js = StringDecoder.decode(new byte[]{}, new byte[]{});
        evaluateJs( webView, js);
    }

    /**
     * Chooses one of two decoded scripts by visibility and sends it the same way as the notify
     * methods.
     */
    public static void dispatchVisibility(DWebView webView, boolean isVisible) {
        String js;
        if (isVisible) {
            js = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            js = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        evaluateJs( webView, js);
    }

    /**
     * webView must be non-null. On API 19 and above the script runs through evaluateJavascript
     * with a null callback, so its result is discarded. On older versions a different decoded
     * prefix is put in front, the result is loaded as a URL, and it is reported to the analytics
     * helper.
     */
    private static void evaluateJs(DWebView webView, String js){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + js, null);
        } else {
            js = StringDecoder.decode(new byte[]{}, new byte[]{}) + js;
            webView.loadUrl(js);
            SensorsDataAutoTrackHelper.loadUrl2(webView, js);
        }
    }
}
