package com.syvetor.basis.componentprovider;

import android.content.Context;

/**
 * Tells the user there is no network.
 */
public interface INetworkDialogService {

    /** Shows the no-network dialog; {@code onClosed} runs when the user has closed it. */
    void showNoNetworkDialog(Context context, Runnable onClosed);
}
