/*
 * Scans the app's external Downloads folder and deletes each APK whose archive declares the given
 * package, leaving other files and other packages' installers in place.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.File;

/**
 * Clean-up of downloaded installers.
 */
public class DownloadFileUtils {

    /** Deletes the downloaded APKs of the package (called once it is installed). */
    public static void delete(Context context, String packageName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Either step can give null, for example when external storage is unavailable, and both
        // cases end the method early with nothing deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.isFile() || !file.getName().endsWith(".apk")) {
                continue;
            }
            // The package name comes from the archive itself, so a renamed file still matches; an
            // archive that cannot be parsed gives null and is kept.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (info != null && packageName.equals(info.packageName)) {
                file.delete();
            }
        }
    }
}
