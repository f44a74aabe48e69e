/*
 * Mutable bean describing one download; fields start unset and silent defaults to false.
 */
package unnamed;

import java.io.File;

/**
 * 一次下载：地址、保存目录与文件名、是否静默。
 */
public class DownloadRequest {

    /**
     * Stays null until setUrl is called.
     */
    private String url;
    private String fileName;
    private File dir;
    /**
     * Set through setSilent; false unless changed.
     */
    private boolean silent;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public File getDir() {
        return dir;
    }

    public void setDir(File dir) {
        this.dir = dir;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
