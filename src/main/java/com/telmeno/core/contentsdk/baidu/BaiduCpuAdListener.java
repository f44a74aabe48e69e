/*
 * Base CPU ad listener for subclasses. The load and error callbacks do nothing unless overridden,
 * while the video download and dislike callbacks only write debug log lines; the dislike line
 * appends the SDK's string argument.
 */
package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;

import java.util.List;

abstract class BaiduCpuAdListener implements NativeCPUManager.CPUAdListener{

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {

    }

    @Override
    public void onAdError(String s, int i) {

    }

    @Override
    public void onVideoDownloadSuccess() {
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onVideoDownloadFailed() {
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onDisLikeAdClick(int i, String s) {
        // The int argument is ignored; only the string is added to the message.
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
    }
}
