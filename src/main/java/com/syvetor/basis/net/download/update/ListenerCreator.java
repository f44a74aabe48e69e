/*
 * Returns the same listener that was passed to the constructor for every request, so one caller's
 * listener can hear each download it is attached to.
 */
package com.syvetor.basis.net.download.update;

import android.content.Context;

import unnamed.DownloadListener;
import unnamed.DownloadRequest;

/**
 * Lets a caller hear the download.
 */
public class ListenerCreator implements DownloadCreator {

    private final DownloadListener listener;

    public ListenerCreator(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public DownloadListener create(Context context, DownloadRequest request) {
        return listener;
    }
}
