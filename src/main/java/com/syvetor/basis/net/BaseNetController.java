package com.syvetor.basis.net;

import android.content.Context;

/**
 * An API client addressed by its endpoint: a {@link BaseNetModel} whose path is {@link #getEndpoint()}.
 */
public abstract class BaseNetController extends BaseNetModel {

    protected BaseNetController(Context context) {
        super(context);
    }

    protected abstract String getEndpoint();

    @Override
    protected String getBaseUrl() {
        return getEndpoint();
    }
}
