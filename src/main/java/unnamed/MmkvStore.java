/*
 * Keeps three things in one named MMKV store: a string value together with the time it was saved,
 * a counter, and a text entry. Every accessor opens the store through MmkvProvider on each call. A
 * getter whose key was never written returns an empty string or zero.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

/**
 * MMKV存储封装工具（基于Tencent MMKV）
 * 存取字符串值（附带保存时间戳）、计数值和文本内容
 */
public class MmkvStore {
    // MMKV存储库名
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 存储键：字符串值
    private static final String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 存储键：保存值操作的时间戳
    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String textKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 获取MMKV实例
     *
     * @return MMKV实例
     */
    public static MMKV getStore() {

        return MmkvProvider.openMmkv(storeName);
    }

    /**
     * 获取存储的value值
     *
     * @return 存储的value（无则返回空字符串）
     */
    public static String getValue() {

        // 读取value，无值则返回默认空字符串
        return getStore().getString(valueKey, "");
    }

    /**
     * 获取存储值的时间戳
     *
     * @return 时间戳（毫秒），无则返回0
     */
    public static long getTime() {

        return getStore().getLong(timeKey, 0L);
    }

    /**
     * 保存value值（带时间戳）
     *
     * @param value 待保存的value
     */
    public static void saveValue(String value) {

        // 保存value和当前时间戳
        getStore().encode(valueKey, value);
        // The time is taken when the value is saved, so getTime reports the last saveValue call in
        // wall-clock milliseconds. The two keys are written in separate calls, value first.
        getStore().encode(timeKey, System.currentTimeMillis());
    }

    /**
     * 获取计数值
     *
     * @return 计数值，无则返回0
     */
    public static long getCount() {

        // A stored zero and a count that was never saved both return zero, so a caller cannot tell
        // them apart.
        return getStore().getLong(countKey, 0L);
    }

    /**
     * 保存计数值
     *
     * @param count 待保存的计数值
     */
    public static void saveCount(long count) {

        getStore().encode(countKey, count);
    }

    /**
     * 获取存储的文本内容
     *
     * @return 文本内容（无则返回空字符串）
     */
    public static String getText() {

        return getStore().getString(textKey, "");
    }

    /**
     * 保存文本内容
     *
     * @param url 文本内容
     */
    public static void saveText(String url) {

        getStore().encode(textKey, url);
    }
}
