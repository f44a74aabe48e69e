/*
 * An AlertDialog whose only content is a ProgressBar, which spins by default. Showing and
 * dismissing come unchanged from AlertDialog.
 */
package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 只显示一个转圈进度的对话框。
 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
        setView(new ProgressBar(context));
    }
}
