/*
 * Shows a no-network confirmation on an activity found from the given context, or else on the
 * activity at the top. Both buttons dismiss the dialog, and the second also opens the wireless
 * settings screen. The caller's onClosed is tied to the dismissal rather than to either button.
 */
package com.syvetor.basis.componentprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.syvetor.basis.utils.ActivityWatcher;
import com.syvetor.vipgift.StringDecoder;

/**
 * {@link INetworkDialogService}: a confirmation dialog whose second button opens the system's network settings.
 */
public class NetworkDialogService implements INetworkDialogService {

    @Override
    public void showNoNetworkDialog(Context context, final Runnable onClosed) {
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityWatcher.getInstance().getTopActivity();
        }
        // With no usable activity nothing is shown and onClosed never runs, so callers cannot
        // count on it firing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Activity host = activity;
        final CommonConfirmDialog dialog = new CommonConfirmDialog(host);
        dialog.setTitleText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setSubTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnAText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnBText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onBtnAClick() {
                dialog.dismiss();
            }

            @Override
            public void onBtnBClick() {
                dialog.dismiss();
                // Started from the host activity, which is still usable as a context after the
                // dialog is gone.
                host.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        // Runs onClosed on every dismissal, whether it comes from either button or from any other
        // way the dialog closes.
        dialog.setOnDismissListener(d -> {
            if (onClosed != null) {
                onClosed.run();
            }
        });
        dialog.show();
    }
}
