/*
 * Supplies a download listener that shows a horizontal progress dialog over the top activity while
 * a file downloads and closes it when the download completes or fails. The dialog is held in the
 * listener, so each request gets its own.
 */
package com.syvetor.basis.net.download.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.syvetor.basis.utils.ActivityWatcher;

import java.io.File;

import unnamed.DownloadListener;
import unnamed.DownloadRequest;

/**
 * Shows the download's progress in a dialog over the current page.
 */
public class ProgressDialogCreator implements DownloadCreator {

    @Override
    public DownloadListener create(Context context, final DownloadRequest request) {
        return new DownloadListener() {
            private ProgressDialog dialog;

            @Override
            public void onStart() {
                // With no live activity no dialog is shown, and the later callbacks do nothing
                // because the dialog stays null.
                Activity activity = ActivityWatcher.getInstance().getTopActivity();
                if (activity == null) {
                    return;
                }
                dialog = new ProgressDialog(activity);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setTitle(request.getFileName());
                dialog.setMax(100);
                // The dialog cannot be dismissed by the user; only complete or error closes it.
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void onProgress(long current, long total) {
                if (dialog != null && total > 0) {
                    // Progress is scaled to the 0 to 100 range set by setMax, for example 250 of
                    // 1000 bytes gives 25. An unknown or zero total is skipped, which also avoids
                    // dividing by zero.
                    dialog.setProgress((int) (current * 100 / total));
                }
            }

            @Override
            public void onComplete(File file) {
                close();
            }

            @Override
            public void onError(Throwable throwable) {
                close();
            }

            private void close() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Clearing the field makes any later progress call a no-op.
                dialog = null;
            }
        };
    }
}
