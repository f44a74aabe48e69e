/*
 * Adds a countdown text view, and a call that renders a whole-number time into it, to the native
 * ad render contract.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/**
 * 插屏广告的样式：在自渲染样式之上加倒计时。
 */
public interface IInteractionAdRender extends INativeAdRender {

    TextView getCountdownTV();

    void renderCountdownTime(int time);
}
