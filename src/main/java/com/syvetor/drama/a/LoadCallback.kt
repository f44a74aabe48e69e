/*
 * Listens to one AdLoader2 started by ACompareLoadCenter.register and links it back to that
 * request. onAdLoaded and onAdFailed both hand the loader to ACompareLoadCenter.dispatchResult,
 * which judges success from the loader's ad info, so the listener never receives these two calls
 * directly. Every other event, such as clicks, closes, exposure and reward steps, is passed
 * straight on to request.listener and is dropped when the listener is null.
 */
package com.syvetor.drama.a

import com.syvetor.basis.componentprovider.syh.AdListener
import com.syvetor.basis.componentprovider.syh.bean.AdErrorInfo
import com.syvetor.vipgift.StringDecoder

class LoadCallback(
    private val key: String,
    private val value: Double,
    private val center: ACompareLoadCenter,
    private val request: ACompareLoadCenter.LoadRequest,
    private val later: AdLoader2
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        request.listener?.onAdClicked()
    }

    override fun onAdShowed() {
        super.onAdShowed()
        request.listener?.onAdShowed()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val s = (StringDecoder.decode(byteArrayOf(),byteArrayOf()) + key +
                StringDecoder.decode(byteArrayOf(),byteArrayOf()) + value + "")
        // later must be the loader this callback was set on, because handleResult finds the item
        // by comparing it with each stored loader.
        ACompareLoadCenter.dispatchResult(center, key, request, later)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        request.listener?.onAdClosed()
    }

    override fun onAdFailed(s: String?) {
        super.onAdFailed(s)
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val s1 = (StringDecoder.decode(byteArrayOf(),byteArrayOf()) + key +
                StringDecoder.decode(byteArrayOf(),byteArrayOf()) + value + "")
        // A failure takes the same route as a success. handleResult marks the item failed only if
        // the loader's ad id is empty.
        ACompareLoadCenter.dispatchResult(center, key, request, later)
    }

    override fun onRewardFinish() {
        super.onRewardFinish()
        request.listener?.onRewardFinish()
    }

    override fun onVideoFinish() {
        super.onVideoFinish()
        request.listener?.onVideoFinish()
    }

    override fun onSkippedVideo() {
        super.onSkippedVideo()
        request.listener?.onSkippedVideo()
    }

    override fun onStimulateSuccess() {
        super.onStimulateSuccess()
        request.listener?.onStimulateSuccess()
    }

    override fun onAdExposure() {
        super.onAdExposure()
        request.listener?.onAdExposure()
    }

    override fun onAdShowFailed(ii: AdErrorInfo?) {
        super.onAdShowFailed(ii)
        request.listener?.onAdShowFailed(ii)
    }
}
