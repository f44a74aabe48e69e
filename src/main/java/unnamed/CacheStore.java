/*
 * Stores string values in one MMKV instance named by cacheId, taking the key and value from fields
 * of a JSONObject. All three methods build the stored key as the same decoded prefix plus the JSON
 * key, so a value written by saveValue is the one getCachedValue reads and removeValue deletes.
 * Only getCachedValue also consults PreferenceStore, as a fallback.
 */
package unnamed;

import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.MmkvHelper;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class CacheStore {



    private static final String cacheId = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getCachedValue(JSONObject oj) {

        String keyStr = oj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultValue = oj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String cachedValue = "";
        // A null MMKV leaves cachedValue empty, so the preferences fallback then runs only when
        // the default is also empty.
        MMKV mmkv = MmkvHelper.getInstance().getMmkv(cacheId);
        if (mmkv != null) {
            cachedValue = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyStr, defaultValue);
        }
        // MMKV returning the default, whether the key is absent or holds that same value, sends
        // the read to PreferenceStore under the same prefixed key.
        if (defaultValue.equals(cachedValue)) {
            cachedValue = PreferenceStore.getInstance(ApkInstaller.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyStr, defaultValue);
        }
        return cachedValue;
    }

    public static boolean saveValue(JSONObject oj) {
        String keyStr = oj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = oj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        MMKV mmkv = MmkvHelper.getInstance().getMmkv(cacheId);
        if (mmkv != null) {
            return mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) +keyStr, value);
        }

        return false;

    }

    public static void removeValue(JSONObject oj) {
        String keyStr = oj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvHelper.getInstance().getMmkv(cacheId);
        if (mmkv != null) {
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyStr);
        }
    }

}
