/*
 * Stacks three children in a FrameLayout: the web view inside a pull-to-refresh layout, a centred
 * spinner and a full-size retry image on top. A WebViewClient drives them. Page start clears the
 * failure flag and may show the spinner, and a main-frame error sets the flag. Page finish hides
 * the spinner, ends the refresh, shows the retry image after a failure and reports success to the
 * WebViewCallback and to each result callback. CommonWebViewFragment calls initWebView before
 * loadUrl so the JavaScript objects are in place for the first page, and destroy detaches them and
 * frees the web view.
 */
package com.syvetor.web.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.web.IDWebView;
import com.syvetor.basis.componentprovider.web.IWebBusinessService;
import com.syvetor.basis.componentprovider.web.WebComponent;
import com.syvetor.basis.componentprovider.web.WebViewCallback;
import com.syvetor.basis.utils.WebViewHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultCallback2;

/**
 * The container of an app H5 page: the web view with the modules' JavaScript interfaces, a loading spinner, an error
 * page with retry, and pull-to-refresh. Whether a load ended well goes to the result callbacks.
 */
public class QuanWebView extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final BaseWebView webView;
    private final ProgressBar loadingView;
    private final ImageView errorView;
    /**
     * Load results go to every listener in this list. onLoadEnded loops over a copy, so a callback
     * may add or clear listeners while results are being sent.
     */
    private final List<ResultCallback2<Boolean>> resultCallbacks = new ArrayList<>();
    /**
     * Kept so destroy can call onDestroy on each JavaScript object that initWebView added.
     */
    private final List<IDWebView> components = new ArrayList<>();
    private WebViewCallback webViewCallback;
    /**
     * Both flags default to on; turn them off before a load to suppress the spinner or the retry
     * image for it.
     */
    private boolean showLoading = true;
    private boolean showErrorPage = true;
    /**
     * Reset at each page start and set only by a main-frame error, so when the page finishes it
     * reflects the current load.
     */
    private boolean loadFailed;
    /**
     * Null until loadUrl is called; reload reuses it, so a retry asks for the address that was
     * requested.
     */
    private String url;

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new BaseWebView(context);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(this::reload);
        addView(refreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        loadingView.setIndeterminate(true);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new ImageView(context);
        errorView.setScaleType(ImageView.ScaleType.CENTER);
        errorView.setImageResource(android.R.drawable.ic_menu_rotate);
        errorView.setVisibility(GONE);
        // Tapping the retry image reloads the page; loadUrl hides the image again before loading.
        errorView.setOnClickListener(v -> reload());
        addView(errorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
                if (showLoading) {
                    loadingView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onLoadEnded();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors of subresources such as images are ignored, so one broken asset does not
                // mark the page failed. A null request is treated as a main-frame error.
                if (request == null || request.isForMainFrame()) {
                    loadFailed = true;
                }
            }
        });
    }

    /** Adds the modules' JavaScript interfaces; the callback hears the page's state. */
    public void initWebView(Activity activity, WebViewCallback callback) {
        this.webViewCallback = callback;
        IWebBusinessService webBusiness = ComponentProvider.ComponentHub.getInstance().getWebBusiness();
        // If there is no web business service, or its component is not an IDWebView, no JavaScript
        // object is added.
        if (webBusiness != null) {
            WebComponent component = webBusiness.createWebComponent();
            if (component instanceof IDWebView) {
                IDWebView jsInterface = (IDWebView) component;
                jsInterface.onCreate(webView, callback);
                webView.addJavascriptObject(jsInterface, null);
                components.add(jsInterface);
            }
        }
        WebViewHelper.setup(webView);
    }

    public void enablePullToRefresh(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setShowErrorPage(boolean showErrorPage) {
        this.showErrorPage = showErrorPage;
    }

    /** Loads the page; {@code clearHistory} starts a fresh history with it. */
    public void loadUrl(String url, boolean clearHistory) {
        this.url = url;
        errorView.setVisibility(GONE);
        webView.loadUrl(url);
        if (clearHistory) {
            // reload passes false, so a retry leaves the back history as it was.
            webView.clearHistory();
        }
    }

    public void reload() {
        // Before any loadUrl call, the web view reloads whatever it currently shows.
        if (url != null) {
            loadUrl(url, false);
        } else {
            webView.reload();
        }
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public BaseWebView getWebView() {
        return webView;
    }

    /** Makes the callback the only one that hears load results. */
    public void setResultCallback(ResultCallback2<Boolean> callback) {
        // A null callback leaves the list empty, so no result listener remains.
        resultCallbacks.clear();
        addResultCallback(callback);
    }

    public void addResultCallback(ResultCallback2<Boolean> callback) {
        if (callback != null) {
            resultCallbacks.add(callback);
        }
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    private void onLoadEnded() {
        loadingView.setVisibility(GONE);
        refreshLayout.setRefreshing(false);
        // For example, a failed load with error pages on shows the image, and a later successful
        // load sets it back to GONE.
        errorView.setVisibility(loadFailed && showErrorPage ? VISIBLE : GONE);
        if (webViewCallback != null) {
            webViewCallback.onLoadingFinished(!loadFailed);
        }
        for (ResultCallback2<Boolean> callback : new ArrayList<>(resultCallbacks)) {
            callback.onResult(!loadFailed);
        }
    }

    /** Detaches the JavaScript interfaces and releases the web view. */
    public void destroy() {
        // The objects are told before the web view is destroyed, while it still exists.
        for (IDWebView component : components) {
            component.onDestroy(webView);
        }
        components.clear();
        // Taken out of the refresh layout first, so the view is no longer in the hierarchy when it
        // is destroyed.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
    }
}
