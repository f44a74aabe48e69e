/*
 * Shows one reusable loading dialog over the activity. The dialog is created on first use, and its
 * hint is reset on every show. onDestroy dismisses it.
 */
package com.syvetor.basis.base.activity;

import com.syvetor.basis.base.dialog.LoadingV2Dialog;

/**
 * An activity that can cover itself with a loading dialog while it waits.
 */
public abstract class BaseLoadingActivity extends BaseActivity {

    private LoadingV2Dialog loadingDialog;

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String hint) {
        // A finishing activity creates and shows no dialog.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(this);
        }
        loadingDialog.setHint(hint);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity's own teardown runs.
        hideLoading();
        super.onDestroy();
    }
}
