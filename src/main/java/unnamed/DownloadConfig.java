/*
 * Collects DownloadCreator steps in a list through chained add calls. A download consumer then
 * reads them back in insertion order via getCreators.
 */
package unnamed;

import com.syvetor.basis.net.download.update.DownloadCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次下载由哪些部分组成（准备请求、进度展示、安装等），按添加顺序执行。
 */
public class DownloadConfig {

    private final List<DownloadCreator> creators = new ArrayList<>();

    public DownloadConfig() {
    }

    public static DownloadConfig create() {
        return new DownloadConfig();
    }

    public DownloadConfig add(DownloadCreator creator) {
        // A null creator is dropped silently and the chain continues.
        if (creator != null) {
            creators.add(creator);
        }
        return this;
    }

    /**
     * Returns the internal list itself, so changes made through it alter this config.
     */
    public List<DownloadCreator> getCreators() {
        return creators;
    }
}
