/*
 * Keeps one line per app package in a single shared log file on external storage, but only in
 * debug mode. On each call it reads the file, drops the line that starts with this app's package
 * name, and rewrites the file with the remaining lines plus one fresh line of package name,
 * separator and the given text. The file path is built once and cached in a static field, so later
 * calls reuse it.
 */
package com.telmeno.core.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLogWriter {
    /**
     * Placed between the package name and the text on every written line.
     */
    private final static String logSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled lazily on the first debug-mode call and never reset.
     */
    private static String logFilePath = null;
    public static void appendLog(String debugModel){
        // The start time feeds a check that prints the elapsed milliseconds only when they exceed
        // the fixed threshold; every method here repeats this.
        long methodStartTime = System.currentTimeMillis();
        if (!AdCoreContext.isDebugMode()) {
            long duration = System.currentTimeMillis() - methodStartTime;
            if (duration > 1694698020649L){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Built only after the debug check, so release runs never touch external storage.
        if (logFilePath == null) {
            logFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // A null or empty text leaves the file as it is, so the stored line for this package stays
        // unchanged.
        if (!TextUtils.isEmpty(debugModel)) {
            File file = new File(logFilePath);
            if (!file.exists()){
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
            // Collects the other packages' lines, each ending in a newline, so they come before
            // the new line when the file is rewritten.
            String tmpText = "";
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String tempString = null;
                while ((tempString = reader.readLine()) != null) {
                    // keep only lines written for other packages; this package's line is rewritten below
                    if (!tempString.startsWith(AdCoreContext.getPackageName())) {
                        tmpText = tmpText + tempString + "\n";
                    }

                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Opens in overwrite mode, so the whole file is replaced by the kept lines and the
                // new one; the new line gets no trailing newline.
                BufferedWriter bw = new BufferedWriter(new FileWriter(file, false));
                bw.write(tmpText);
                bw.write(AdCoreContext.getPackageName() + logSeparator + debugModel);
                bw.flush();
                bw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long duration = System.currentTimeMillis() - methodStartTime;
        if (duration > 1694698020649L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
