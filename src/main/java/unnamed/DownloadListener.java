package unnamed;

import java.io.File;

/**
 * 下载过程的回调（主线程）。
 */
public interface DownloadListener {

    /**
     * Start, progress, completion and error callbacks for a single download.
     */
    void onStart();

    void onProgress(long current, long total);

    void onComplete(File file);

    void onError(Throwable throwable);
}
