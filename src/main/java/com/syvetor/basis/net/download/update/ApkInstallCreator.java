/*
 * Supplies a download listener that, once the file is complete, checks that it parses as an APK
 * and then opens the system installer; start, progress and error events are ignored.
 */
package com.syvetor.basis.net.download.update;

import android.content.Context;

import com.syvetor.basis.utils.ApkInstaller;

import java.io.File;

import unnamed.DownloadListener;
import unnamed.DownloadRequest;

/**
 * Opens the installer for the downloaded APK once the download is done.
 */
public class ApkInstallCreator implements DownloadCreator {

    @Override
    public DownloadListener create(final Context context, DownloadRequest request) {
        return new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onComplete(File file) {
                // A file that is missing or does not parse as a package is skipped without any
                // message, so a corrupt download just ends quietly.
                if (ApkInstaller.isApkValid(context, file.getAbsolutePath())) {
                    ApkInstaller.install(file.getAbsolutePath(), context);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        };
    }
}
