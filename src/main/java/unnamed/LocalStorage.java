/*
 * Static facade over one MMKV instance, selected by storeId through MmkvHelper. It keeps string
 * entries under fixed keys and a one-time flag. JSON cache reads and writes are delegated to
 * CacheStore, and search-record lists to AppCache. Every MMKV access goes through store(), which
 * may return null; reads then yield null or false and writes are dropped.
 */
package unnamed;

import com.syvetor.basis.utils.MmkvHelper;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import java.util.List;

/**
 * 本地存储：用户分组标签等字符串项、一次性标记，以及对 {@link CacheStore}（JSON 形式的键值读写）和
 * {@link AppCache}（搜索记录）的转接。
 */
public class LocalStorage {

    /**
     * Store id and entry keys are produced once, at class load, by StringDecoder.decode.
     */
    private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_SOURCEID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CONFIGID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CHANNELKEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_REGIONKEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_COUNTRYKEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_USERKEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PRIMARYTAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_LOCALTAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_REMOTETAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DEVICEKEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private LocalStorage() {
    }

    private static MMKV store() {
        return MmkvHelper.getInstance().getMmkv(storeId);
    }

    /**
     * Returns null both when the store is unavailable and when the key was never written.
     */
    private static String readString(String key) {
        MMKV kv = store();
        return kv == null ? null : kv.decodeString(key, null);
    }

    /**
     * With no store available the write is discarded without any error.
     */
    private static void writeString(String key, String value) {
        MMKV kv = store();
        if (kv != null) {
            kv.encode(key, value);
        }
    }

    public static String readSourceId() {
        return readString(KEY_SOURCEID);
    }

    public static void writeSourceId(String value) {
        writeString(KEY_SOURCEID, value);
    }

    public static String readConfigId() {
        return readString(KEY_CONFIGID);
    }

    public static void writeConfigId(String value) {
        writeString(KEY_CONFIGID, value);
    }

    public static String readChannelKey() {
        return readString(KEY_CHANNELKEY);
    }

    public static void writeChannelKey(String value) {
        writeString(KEY_CHANNELKEY, value);
    }

    public static String readRegionKey() {
        return readString(KEY_REGIONKEY);
    }

    public static void writeRegionKey(String value) {
        writeString(KEY_REGIONKEY, value);
    }

    public static String readCountryKey() {
        return readString(KEY_COUNTRYKEY);
    }

    public static void writeCountryKey(String value) {
        writeString(KEY_COUNTRYKEY, value);
    }

    public static String readUserKey() {
        return readString(KEY_USERKEY);
    }

    public static void writeUserKey(String value) {
        writeString(KEY_USERKEY, value);
    }

    public static String readPrimaryTag() {
        return readString(KEY_PRIMARYTAG);
    }

    public static void writePrimaryTag(String value) {
        writeString(KEY_PRIMARYTAG, value);
    }

    public static String readLocalTag() {
        return readString(KEY_LOCALTAG);
    }

    public static void writeLocalTag(String value) {
        writeString(KEY_LOCALTAG, value);
    }

    public static String readRemoteTag() {
        return readString(KEY_REMOTETAG);
    }

    public static void writeRemoteTag(String value) {
        writeString(KEY_REMOTETAG, value);
    }

    public static String readDeviceKey() {
        return readString(KEY_DEVICEKEY);
    }

    public static void writeDeviceKey(String value) {
        writeString(KEY_DEVICEKEY, value);
    }

    /** 按 JSON 里给出的键读取缓存值 */
    public static String read(JSONObject query) {
        return CacheStore.getCachedValue(query);
    }

    /** 按 JSON 里给出的键写入缓存值 */
    public static boolean write(JSONObject value) {
        return CacheStore.saveValue(value);
    }

    /**
     * Reads the same AppCache list that readHistory returns.
     */
    public static List<String> getSearchRecords() {
        return AppCache.INSTANCE.loadStringList();
    }

    /**
     * Replaces the stored list that getSearchRecords and readHistory read.
     */
    public static void putSearchRecords(List<String> records) {
        AppCache.INSTANCE.saveStringList(records);
    }

    /** 搜索历史，作为推荐请求的参考 */
    public static List<String> readHistory() {
        return AppCache.INSTANCE.loadStringList();
    }

    /** 一次性标记：返回此前是否已标记过，并记下标记 */
    public static boolean checkFlag() {
        // No store means false on every call and nothing is recorded, so the first-time branch of
        // a caller repeats.
        MMKV kv = store();
        if (kv == null) {
            return false;
        }
        // First call: reads false, stores true and returns false. Every later call returns true.
        boolean marked = kv.decodeBool(KEY_FLAG, false);
        if (!marked) {
            kv.encode(KEY_FLAG, true);
        }
        return marked;
    }
}
