package com.syvetor.basis.componentprovider.syh;

/**
 * Hears the load of a cached ad: loaded, failed, reward granted; every callback does nothing unless overridden.
 */
public abstract class AdLoadListener {

    public void onLoaded() {
    }

    public void onLoadFailed(String message) {
    }

    public void onRewarded() {
    }
}
