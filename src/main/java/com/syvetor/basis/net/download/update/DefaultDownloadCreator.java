package com.syvetor.basis.net.download.update;

import android.content.Context;

import unnamed.DownloadListener;
import unnamed.DownloadRequest;

/**
 * The default download: into the app's download directory, under the request's file name (its address's when none).
 */
public class DefaultDownloadCreator implements DownloadCreator {

    @Override
    public DownloadListener create(Context context, DownloadRequest request) {
        if (request.getDir() == null) {
            request.setDir(DownloadDirCreator.getDownloadDir(null));
        }
        if (request.getFileName() == null || request.getFileName().isEmpty()) {
            request.setFileName(DownloadDirCreator.getFileName(request.getUrl()));
        }
        return null;
    }
}
