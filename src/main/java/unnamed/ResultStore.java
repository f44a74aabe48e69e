package unnamed;

import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

/**
 * 设备指纹结果的本地存储：结果、保存时间，以及上报的延迟次数。
 */
public class ResultStore {

    private static final String KEY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ResultStore() {
    }

    private static PreferenceStore store() {
        return PreferenceStore.getInstance(ApkInstaller.getContext());
    }

    /** 保存结果并记下保存时间 */
    public static void saveValue(String value) {
        store().putString(KEY_VALUE, value).putLong(KEY_TIME, System.currentTimeMillis()).apply();
    }

    public static String getValue() {
        return store().getString(KEY_VALUE, null);
    }

    /** 上次保存结果的时间，没有保存过时为 0 */
    public static long getTime() {
        return store().getLong(KEY_TIME, 0L);
    }

    public static void saveCount(long count) {
        store().putLong(KEY_COUNT, count).apply();
    }

    public static long getCount() {
        return store().getLong(KEY_COUNT, 0L);
    }
}
