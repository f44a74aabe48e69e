/*
 * Resolves and caches a numeric channel string for the app. getChannel returns the cached static
 * value if it is non-empty, otherwise asks ChannelUtils. Only if that is also empty does it fall
 * back to scanApkForChannel, which walks the installed APK's zip entries and remembers the name of
 * the matching entry. The channel is then the second piece of that entry name, split on a decoded
 * separator, and is kept only if it parses as an int.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    /**
     * Shared cache of the last result. An empty value counts as unset, so a failed lookup is
     * retried on every call.
     */
    public static String channel;
    private static String channelEntryName;
    private static final String channelPrefix = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});

    public static String getChannel(Context context) {
        long t0 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channel)) {
            String ret = channel;
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1694698020609L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            return ret;
        }
        channel = com.telmeno.core.channel.library.ChannelUtils.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // The APK is scanned at most once per process once channelEntryName is set, even if
            // the later parse rejects it.
            if (channelEntryName == null) {
                scanApkForChannel(context);
            }
            String[] parts = channelEntryName.split(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            channel = "";
            // With fewer than two pieces, such as a name with no separator or the "" left by a
            // failed scan, the channel stays empty.
            if (parts.length >= 2) {
                channel = parts[1];
            }
            try {
                // Only numeric channels survive: a piece like "12" is kept, while a non-numeric
                // piece or "" makes parseInt throw and resets the channel to "".
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        String ret = channel;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020609L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return ret;
    }

    /**
     * Reads every entry of the APK at sourceDir. If several names start with the prefix, the last
     * one in enumeration order wins. Synchronized so scans never overlap, though getChannel checks
     * channelEntryName outside this lock.
     */
    private static synchronized void scanApkForChannel(Context context) {
        long t0 = System.currentTimeMillis();
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        ZipFile apkFile = null;
        try {
            apkFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = apkFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String name = zipEntry.getName();
                if (name.startsWith(prefix)) {
                    channelEntryName = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs even when the zip cannot be opened, so callers always see a non-null name.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1694698020609L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
