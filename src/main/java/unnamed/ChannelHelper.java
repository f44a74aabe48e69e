/*
 * Resolves the app's distribution channel as a numeric string and keeps a separate integer channel
 * code in default shared preferences. getChannel reads a preference in debug mode. Otherwise it
 * caches the first non-empty result, taken from ChannelUtils or, failing that, from the name of a
 * package entry found by loadChannelEntryName. It falls back to the default code whenever the
 * result is not an integer. setChannelCode writes through saveChannelCode, and getChannelCode
 * reads back with the same key and default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelUtils;

public class ChannelHelper {

    /**
     * Decoded once at class load and shared by the save and read paths, so both use the same
     * preference key.
     */
    private static final String channelKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String channel;

    private static String channelEntryName;

    private static int defaultChannelCode = RemoteConfig.DEFAULT_CHANNEL;

    public static String getChannel(final Context context) {
        // Debug mode rereads the preference on every call and bypasses the cache, so a changed
        // value takes effect at once.
        if (AppContext.isDebugMode()) {
            channel = PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } else {
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            channel = ChannelUtils.getChannel(context);
            if (TextUtils.isEmpty(channel)) {
                // The scan runs only once, because loadChannelEntryName always leaves the field
                // non-null (empty if nothing matched).
                if (channelEntryName == null) {
                    ChannelHelper.loadChannelEntryName(context);
                }
                // Takes the second token of the entry name. An empty name splits into one token,
                // which leaves the channel empty so the integer check below replaces it with the
                // default.
                String[] split = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                if (split.length >= 2) {
                    channel = split[1];
                }
            }
        }

        try {
            // A null, empty or non-numeric channel throws here and is replaced by the default code
            // as a string.
            Integer.parseInt(channel);
        } catch (Exception e) {
            channel = String.valueOf(defaultChannelCode);
        }

        return channel;
    }

    // Scans the installed package for the entry that carries the channel in its name.
    private static synchronized void loadChannelEntryName(Context context) {
        String packagePath = context.getApplicationInfo().sourceDir;
        String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(packagePath);
            Enumeration<?> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // An entry whose name contains the decoded marker aborts the scan with an
                // exception, which the catch below only logs; any match found before it is kept.
                if (entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // If several entries share the prefix, the last one in the archive's order wins.
                if (entryName.startsWith(channelPrefix)) {
                    channelEntryName = entryName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Setting the field to empty here means it is never null after a scan, even when
            // opening the package failed.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }

    }

    private static void saveChannelCode(Context context, int channelCode) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putInt(channelKey, channelCode);
        // apply writes to disk asynchronously, but reads in this process see the new value at
        // once.
        editor.apply();
    }

    private static int getChannelCode(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return defaultSharedPreferences.getInt(channelKey, defaultChannelCode);
    }

    public static void setChannelCode(Context context, int channelCode) {
        // -1 is treated as unset and stored as the default code.
        if (channelCode == -1) {
            ChannelHelper.saveChannelCode(context, defaultChannelCode);
        } else {
            ChannelHelper.saveChannelCode(context, channelCode);
        }
    }
}
