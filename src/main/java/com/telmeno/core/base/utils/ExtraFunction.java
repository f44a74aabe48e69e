/*
 * Small helpers that take a file name's extension and create a directory path, including missing
 * parents, when it does not exist.
 */
package com.telmeno.core.base.utils;

import java.io.File;

/**
 * 文件名与目录的小工具。
 */
public final class ExtraFunction {

    private ExtraFunction() {
    }

    /**
     * 文件名的扩展名（不含点）；没有扩展名时返回原名。
     */
    public static String extractExtension(String fileName) {
        // For example, "a.tar.gz" gives "gz", while "name" and "name." come back unchanged because
        // nothing follows the last dot.
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 && dot < fileName.length() - 1 ? fileName.substring(dot + 1) : fileName;
    }

    /**
     * 目录不存在时创建。
     */
    public static void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
