/*
 * Persists string key-value pairs to a properties file on external storage. It works only when
 * AdCoreContext reports debug mode and the permission check passes. getInstance lazily builds one
 * shared instance, and its constructor fixes the directory and file paths. putValue makes sure
 * both exist, then saveProperty reads the whole file, sets one entry and rewrites it; getValue
 * loads the same file and looks the key up. Both public methods append
 * AdCoreContext.getKeySuffix() to the key, so a value is found only by reads made with the same
 * suffix.
 */
package com.telmeno.core.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 将内存数据支持存储到外部配置文件中。
 */
public class PropertyStore {

    /**
     * Must stay volatile for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance through this field.
     */
    private volatile static PropertyStore instance = null;
    private String storageDirFull;
    private String storageFile;

    /**
     * Paths are fixed once per instance. storageFile is storageDirFull plus a separator plus a
     * file name, so creating storageDirFull in putValue creates the file's parent.
     */
    private PropertyStore(){
        storageDirFull = Environment.getExternalStorageDirectory().toString()+ StringDecoder.decrypt(new byte[]{},new byte[]{});
        storageFile = storageDirFull+ File.separator+StringDecoder.decrypt(new byte[]{},new byte[]{});
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each building an instance.
     */
    public static PropertyStore getInstance(){
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (PropertyStore.class) {
                    if (instance == null) {
                        instance = new PropertyStore();
                    }
                }
            }
            return instance;
        } finally {
            // The finally block runs after the return value is chosen, so the elapsed time covers
            // the whole lookup, including any wait on the lock.
            long e = System.currentTimeMillis() - startTime;
            if (e > 1694698020649L) {
                System.out.println(e + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 保存属性
     */

    private void saveProperty(String storePath, String key, String value){
        // Existing entries are loaded before the output stream is opened, because FileOutputStream
        // truncates the file; opening it first would drop every other key before it was read.
        long st = System.currentTimeMillis();
        if (AdCoreContext.isDebug() && PermissionUtils.isGranted(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
            Properties prop = new Properties();
            InputStream input = null;
            OutputStream output = null;

            try {
                // The file must already exist, which putValue ensures. Otherwise
                // FileNotFoundException, an IOException, is caught here and nothing is written.
                input = new FileInputStream(storePath);
                prop.load(input);
                output = new FileOutputStream(storePath);
                prop.setProperty(key, value);
                // store writes a comment header built from the key, followed by every loaded
                // property plus the new or replaced one.
                prop.store(output,StringDecoder.decrypt(new byte[]{},new byte[]{})+key+StringDecoder.decrypt(new byte[]{},new byte[]{}));

            } catch (IOException ex) {

            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (Exception ex) {

                }
            }
        }
        long ed = System.currentTimeMillis();
        if ((ed-st)>1694698020650L){
            System.out.println((ed-st)+StringDecoder.decrypt(new byte[]{},new byte[]{}));
        }
    }


    /**
     * 保存一个
     */
    public synchronized void putValue(String key,String value){
        // Both public methods synchronize on the shared instance, so one put's read-modify-write
        // in saveProperty never interleaves with another put or a get.
        long st = System.currentTimeMillis();
        if (AdCoreContext.isDebug() && PermissionUtils.isGranted(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
            // mkdir creates only the last path component, and its result is ignored. If the
            // directory or file still cannot be made, saveProperty's read fails and the value is
            // silently not saved.
            File f = new File(storageDirFull);
            if (!f.exists()) {
                f.mkdir();
            }
            File f2 = new File(storageFile);
            if (!f2.exists()) {
                try {
                    f2.createNewFile();
                } catch (IOException e) {

                }
            }
            // The suffix is added here, so saveProperty stores the full key; for example, key "a"
            // with a suffix of "_x" is stored as "a_x".
            saveProperty(storageFile,key + AdCoreContext.getKeySuffix(),value);
        }
        long ed = System.currentTimeMillis();
        if ((ed-st)>1694698020650L){
            System.out.println((ed-st)+StringDecoder.decrypt(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns defValue when debug is off, the permission is missing, the file is missing or
     * unreadable (any Exception is swallowed), or the suffixed key is absent.
     */
    public synchronized String getValue(String key, String defValue){
        long st = System.currentTimeMillis();
        try {
            if (AdCoreContext.isDebug() && PermissionUtils.isGranted(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                Properties prop = new Properties();
                try (final FileInputStream inputStream = new FileInputStream(storageFile)) {
                    prop.load(inputStream);
                    return prop.getProperty(key + AdCoreContext.getKeySuffix(), defValue);

                } catch (Exception e) {
                }
            }
            return defValue;
        } finally {
            // Runs on both return paths, so the successful lookup and the default path are timed
            // alike.
            long ed = System.currentTimeMillis();
            if ((ed - st) > 1694698020650L) {
                System.out.println((ed - st) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Holds two decoded strings as interface constants, which are implicitly public static final
     * and are computed when the interface is first initialized.
     */
    public interface StorageKeys {
        String dirName = StringDecoder.decrypt(new byte[]{},new byte[]{});
        String fileName = StringDecoder.decrypt(new byte[]{},new byte[]{});

    }
}
