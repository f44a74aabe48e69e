package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.AdInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;

/**
 * Loads and shows the ad of one request; the ad core implements it.
 */
public interface AdWorker {

    AdRequest getRequest();

    void setListener(AdListener listener);

    /** Loads the ad into the cache for a later request of the same position. */
    void preload();

    void load();

    boolean isLoaded();

    void show(Activity activity);

    AdInfo getAdInfo();

    void pause();

    void resume();

    void stop();

    void cancel();
}
