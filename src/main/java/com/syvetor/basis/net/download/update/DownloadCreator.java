package com.syvetor.basis.net.download.update;

import android.content.Context;

import unnamed.DownloadListener;
import unnamed.DownloadRequest;

/**
 * One part of a download: prepares the request before it starts, and may return a listener for its events.
 */
public interface DownloadCreator {

    /** @return the listener of this part, or null when it only prepares the request */
    DownloadListener create(Context context, DownloadRequest request);
}
