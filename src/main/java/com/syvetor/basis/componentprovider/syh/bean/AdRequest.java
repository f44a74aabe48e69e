package com.syvetor.basis.componentprovider.syh.bean;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.syh.AdListener;

/**
 * A request for an ad: where it is shown (position / action key), the context, the container a view ad goes into,
 * and who hears about it.
 */
public class AdRequest {

    private Context context;
    private String position;
    private String adActionKey;
    private ViewGroup container;
    private AdListener listener;
    private boolean preload;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAdActionKey() {
        return adActionKey;
    }

    public void setAdActionKey(String adActionKey) {
        this.adActionKey = adActionKey;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public AdListener getListener() {
        return listener;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether the ad is loaded ahead, to be shown later. */
    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }
}
