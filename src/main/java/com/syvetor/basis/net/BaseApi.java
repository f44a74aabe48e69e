package com.syvetor.basis.net;

import android.content.Context;

/**
 * An API client of the app module: a {@link BaseNetModel}.
 */
public abstract class BaseApi extends BaseNetModel {

    protected BaseApi(Context context) {
        super(context);
    }
}
