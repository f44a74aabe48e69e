/*
 * Factory contract that returns a native ad renderer chosen by a numeric id, for a given context,
 * container and ad.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.AbstractAdContainer;

public interface INativeAdRenderFactory {


    INativeAdRender getNativeAdRender(int id,Context context, ViewGroup container, AbstractAdContainer<?> bean);
}
