/*
 * Resolves a per-key device identifier from three sources: a line-based text file under external
 * storage, the primary clipboard clip, and a content provider query. readOrCreateValue builds the
 * file path on first use. Under a class-level lock it scans the file for a line starting with the
 * key and takes the field after the delimiter. If nothing is found, it falls back to
 * DeviceInfo.getAndroidId and appends a new key-delimiter-value line. The result lives in a
 * volatile static shared by all callers. The clipboard and provider readers accept only a
 * two-field value whose first field equals the key, and otherwise return an empty string.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdStore {

    /**
     * Separator between key and value in each stored line; it is passed to String.split, so it is
     * treated as a regular expression.
     */
    private static final String delimiter = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built on the first readOrCreateValue call and reused by every later call.
     */
    private static String storagePath = null;
    /**
     * volatile so the unlocked null check in readOrCreateValue sees a value written inside the
     * lock; once set, it is returned for every later call whatever key is passed.
     */
    private volatile static String cachedValue;

    /**
     * 读取值，文件不存在则创建文件
     */
    public static String readOrCreateValue(Context context, String key) {
        long startTime = System.currentTimeMillis();
        // The path is the external storage root followed by three runtime-decoded segments.
        if (storagePath == null) {
            storagePath = Environment.getExternalStorageDirectory().toString() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (cachedValue == null) {
            synchronized (DeviceIdStore.class) {
                // Second check inside the lock so only the first thread to get here touches the
                // file; threads that waited return the value it stored.
                if (cachedValue == null) {
                    File saveFile = new File(storagePath);
                    //需要创建文件
                    if (!saveFile.exists()) {
                        // mkdirs creates missing parent folders. A createNewFile failure is
                        // ignored: the read below then fails and is swallowed, which leads to the
                        // Android ID fallback.
                        saveFile.getParentFile().mkdirs();
                        try {
                            saveFile.createNewFile();
                        } catch (IOException ignore) {
                        }
                    }

                    // 逐行读取，取以key开头的行中的值
                    try (BufferedReader b = new BufferedReader(new FileReader(saveFile))) {
                        String line;
                        while ((line = b.readLine()) != null) {
                            // Each matching line overwrites cachedValue, so the last match in the
                            // file wins. Because startsWith is a prefix test, a longer key
                            // beginning with the same text also matches.
                            if (line.startsWith(key)) {
                                String[] split = line.split(delimiter);
                                if (split.length >= 2) {
                                    cachedValue = split[1];
                                }
                            }

                        }
                    } catch (Exception ex) {
                    }

                    // Covers both no matching line and a match without a usable second field,
                    // since split drops a trailing empty field and leaves length 1.
                    if (TextUtils.isEmpty(cachedValue)) {
                        //查询不到值，也需要新增
                        cachedValue = DeviceInfo.getAndroidId(context);
                        // The true flag opens in append mode, so earlier lines for other keys are
                        // kept.
                        try (BufferedWriter out = new BufferedWriter(new FileWriter(saveFile, true))) {
                            out.newLine();//无论是否已经有换行了，再添加一个也没关系，顶多就是多出一个空行
                            out.write(key + delimiter + cachedValue);
                            out.flush();
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        // The elapsed milliseconds are printed only when they exceed this constant.
        if (useTime > 1694698021055L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedValue;
    }

    /**
     * 剪切板 读取设备id
     */
    public static String readFromClipboard(Context context, String key) {
        long startTime = System.currentTimeMillis();
        // The service name is decoded at runtime, and a null manager skips straight to the empty
        // result.
        ClipboardManager manager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (manager != null && manager.hasPrimaryClip()) {
            ClipData data = manager.getPrimaryClip();
            if (data != null && data.getItemCount() > 0) {
                CharSequence text = data.getItemAt(0).getText();
                if (text != null) {
                    String content = text.toString();
                    String[] split = content.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Exactly two fields are required, so a clip containing the delimiter more
                    // than once is rejected.
                    if (split != null && split.length == 2) {
                        String targetKey = split[0];
                        if (!TextUtils.isEmpty(targetKey) && targetKey.equals(key)) {
                            long endTime = System.currentTimeMillis();
                            long useTime = endTime - startTime;
                            if (useTime > 1694698021055L) {
                                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // Returns early after the same timing check as the fall-through path.
                            return split[1];
                        }
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698021055L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // An empty string, not null, signals that no matching clip was found.
        return "";
    }


    /**
     * 从provider中获取设备id
     */
    public static String readFromProvider(Context context, String key) {
        long startTime = System.currentTimeMillis();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Appending an empty segment leaves the decoded base URI as the query target.
        Uri dataUri = Uri.withAppendedPath(uri, "");
        Cursor cursor = null;
        String value = "";
        try {
            // Queries with no projection, selection or sort order, and reads only the first row.
            // getColumnIndexOrThrow throws if the column is absent; the catch then leaves value
            // empty.
            cursor = resolver.query(dataUri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String content = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String[] split = content.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (split != null && split.length == 2) {
                    String targetKey = split[0];
                    if (!TextUtils.isEmpty(targetKey) && targetKey.equals(key)) {
                        value = split[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        long endTime = System.currentTimeMillis();
        long useTime = endTime - startTime;
        if (useTime > 1694698021055L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

}
