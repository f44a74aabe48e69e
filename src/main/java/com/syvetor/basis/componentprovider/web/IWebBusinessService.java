package com.syvetor.basis.componentprovider.web;

import android.content.Context;

/**
 * A module's contribution to the app's web pages: the JavaScript interface its pages call.
 */
public interface IWebBusinessService {

    void init(Context context);

    WebComponent createWebComponent();
}
