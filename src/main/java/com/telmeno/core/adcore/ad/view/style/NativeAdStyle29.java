package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 信息流样式 29（布局 id 57）：与样式 28 同一布局与视图（仓库中没有样式 29 自己的布局）。
 */
public class NativeAdStyle29 extends NativeAdStyle28 {

    public NativeAdStyle29(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }
}
