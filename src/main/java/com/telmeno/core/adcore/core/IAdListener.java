/*
 * Callback interface with one method per ad lifecycle event, from loading and failing through
 * showing, clicks, video progress and closing, to reward outcomes.
 */
package com.telmeno.core.adcore.core;

/**
 * 广告加载/展示回调。
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();

    void onRewardFinish();
}
