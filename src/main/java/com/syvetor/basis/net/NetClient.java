package com.syvetor.basis.net;

import android.content.Context;

/**
 * An API client of the SDK side: a {@link BaseNetModel}.
 */
public abstract class NetClient extends BaseNetModel {

    protected NetClient(Context context) {
        super(context);
    }
}
