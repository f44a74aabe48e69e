/*
 * Relays download events for a download-type ad. Active, paused, failed and installed events only
 * write a debug line. A finished download wraps the held loader's statistics bean with
 * PendingInstallAd.create and hands it to the InstallAdManager singleton.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 下载类广告的下载进度：下载完成后登记为待安装，由 {@link InstallAdManager} 跟踪安装。
 */
public class AdDownloadListener implements TTAppDownloadListener {

    /**
     * May be null. onDownloadFinished then skips the pending-install step.
     */
    private final AdLoader adLoader;

    public AdDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // The debug line is the app name, then a decoded label, then the bytes received so far.
        // totalBytes and fileName are not logged.
        AppLog.logDebug(AdLoader.AD_LOG_TAG, appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + currBytes);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        AppLog.logDebug(AdLoader.AD_LOG_TAG, appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + currBytes);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        AppLog.logDebug(AdLoader.AD_LOG_TAG, appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + currBytes);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Without a loader there is no statistics bean, so a finished download is not queued for
        // install tracking.
        if (adLoader != null) {
            InstallAdManager.getInstance().addPendingAd(PendingInstallAd.create(adLoader.getStatisticsAdBean()));
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        // Only logs; nothing here touches the pending entry that onDownloadFinished added.
        AppLog.logDebug(AdLoader.AD_LOG_TAG, appName + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
