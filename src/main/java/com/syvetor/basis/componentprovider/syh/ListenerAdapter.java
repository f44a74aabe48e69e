package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.syh.bean.JsContainerAware;

/**
 * Hears a full-screen ad page: ready, resumed, shown, video finished, failed, closed; every callback does nothing
 * unless overridden.
 */
public abstract class ListenerAdapter {

    public void onReady() {
    }

    public void onResumed() {
    }

    public void onAdShown() {
    }

    public void onVideoFinish() {
    }

    public void onError(String message) {
    }

    public void onClose(JsContainerAware container) {
    }
}
