/*
 * Small file helpers that append text to a file, read a file's size and delete a file, each
 * returning quietly on null input.
 */
package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具。
 */
public class FileUtils {

    /**
     * 把内容追加写入文件（目录不存在时创建）。
     */
    public static void writeToFile(String path, String content) {
        if (path == null || content == null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Opens the file in append mode so repeated calls add to the end. The writer encodes UTF-8
        // and is closed by try-with-resources, and any I/O error is dropped without notice.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(content);
        } catch (IOException ignored) {
        }
    }

    public static long getFileSize(File file) {
        // A directory, a missing file or null counts as size 0.
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Returns false for a directory, a missing file or a failed delete; only regular files are
        // removed.
        return file.isFile() && file.delete();
    }
}
