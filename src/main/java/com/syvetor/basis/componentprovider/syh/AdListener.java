/*
 * Gives ad callers a base class whose methods are all empty, so a subclass overrides only the
 * events it needs; no method calls another, so overriding onVideoFinish does not cover
 * onVideoFinished, nor onRewardFinish onRewardFinished.
 */
package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.syh.bean.AdErrorInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo;
import com.syvetor.basis.componentprovider.syh.bean.JsContainerAware;

/**
 * Hears what happens to an ad; every callback does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailed(String message) {
    }

    public void onAdError(AdErrorInfo error) {
    }

    public void onAdShowed() {
    }

    public void onAdExposure() {
    }

    public void onAdShowFailed() {
    }

    /**
     * With three one-argument onAdShowFailed overloads taking reference types, a call with a
     * literal null is ambiguous at compile time and needs a cast.
     */
    public void onAdShowFailed(AdErrorInfo error) {
    }

    public void onAdShowFailed(JsContainerAware container) {
    }

    public void onAdShowFailed(AdInfo adInfo) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onVideoFinished() {
    }

    public void onVideoFinish() {
    }

    public void onRewardFinished() {
    }

    public void onRewardFinish() {
    }

    public void onSkippedVideo() {
    }

    public void onStimulateSuccess() {
    }

    /** The reward of a rewarded ad has been granted. */
    public void onRewardVerified() {
    }
}
