package com.syvetor.basis.net.download.update;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.basis.utils.ApkInstaller;

import java.io.File;

import unnamed.DownloadListener;
import unnamed.DownloadRequest;

/**
 * Saves the download in a named folder of the app's download directory.
 */
public class DownloadDirCreator implements DownloadCreator {

    private final String dir;

    public DownloadDirCreator(String dir) {
        this.dir = dir;
    }

    /** The app's download directory, or its sub-folder of the given name. */
    public static File getDownloadDir(String dir) {
        Context context = ApkInstaller.getContext();
        File base = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (base == null) {
            base = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return TextUtils.isEmpty(dir) ? base : new File(base, dir);
    }

    /** The name a download is saved under: the last part of the name or address, as an installer file. */
    public static String getFileName(String name) {
        String fileName = name == null ? "" : name;
        int slash = fileName.lastIndexOf('/');
        if (slash >= 0) {
            fileName = fileName.substring(slash + 1);
        }
        int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        return fileName.endsWith(".apk") ? fileName : fileName + ".apk";
    }

    @Override
    public DownloadListener create(Context context, DownloadRequest request) {
        request.setDir(getDownloadDir(dir));
        return null;
    }
}
