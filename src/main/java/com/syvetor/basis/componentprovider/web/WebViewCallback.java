package com.syvetor.basis.componentprovider.web;

/**
 * Hears the state of a web page: whether it has finished loading.
 */
public interface WebViewCallback extends InjectJSContainer {

    void onLoadingFinished(boolean finished);
}
