/*
 * Works out a per-user-group timeout from a JSON array kept in MMKV and remembers the answer. A
 * single instance, built when the class initializes, holds the MMKV store, the raw JSON and the
 * resolved value. getTimeout loads and parses the JSON on first use, picks the entry for
 * UserGroupUtils.currentUserGroup() and caches the result. hasTimeout reads that cached result,
 * and setCachedJson supplies new JSON.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 首屏开屏超时配置：按当前用户分组读取本地缓存的超时时间
 */
public class SplashTimeoutManager {

    public static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final int noTimeout = -2;

    private final MMKV store;
    /**
     * -1 means not resolved yet. After the first getTimeout call this holds a timeout or noTimeout
     * and is never reset, so JSON stored later by setCachedJson does not change the result for
     * this instance.
     */
    private int timeoutSeconds = -1;
    private String cachedJson;

    private SplashTimeoutManager() {
        store = MMKV.defaultMMKV();
    }

    private static class InstanceHolder {
        private static final SplashTimeoutManager instance = new SplashTimeoutManager();
    }

    private static final SplashTimeoutManager INSTANCE = InstanceHolder.instance;

    public static SplashTimeoutManager getInstance() {
        return INSTANCE;
    }

    /**
     * 当前用户的配置是否被限时
     */
    public boolean hasTimeout() {
        return getTimeout() != noTimeout;
    }

    /**
     * 检查当前用户分组是否在分组列表中
     */
    private boolean isCurrentGroupListed(String groupsStr) {
        if (TextUtils.isEmpty(groupsStr)) {
            return false;
        }
        String currentGroupStr = String.valueOf(UserGroupUtils.currentUserGroup());
        try {
            String[] groups = groupsStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String group : groups) {
                if (currentGroupStr.equals(group)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 获取当前组的超时时间
     *
     * @return 超时时间，未配置时返回 -2
     */
    public int getTimeout() {
        if (timeoutSeconds == -1) {
            if (TextUtils.isEmpty(cachedJson)) {
                cachedJson = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (!TextUtils.isEmpty(cachedJson)) {
                List<FirstSplashTimeoutBean> beans = null;
                try {
                    beans = JSONArray.parseArray(cachedJson, FirstSplashTimeoutBean.class);
                } catch (Exception ignored) {
                }
                if (beans != null) {
                    int nowGroup = UserGroupUtils.currentUserGroup();
                    for (FirstSplashTimeoutBean bean : beans) {
                        // Entries without a userGroup are skipped, and the first matching entry
                        // wins. For example, with current group 3,
                        // [{userGroup:3,timeout:8},{userGroup:3}] gives 8.
                        if (bean.userGroup == null) continue;
                        if (bean.userGroup == nowGroup) {
                            timeoutSeconds = bean.timeout == null ? 5 : bean.timeout;
                            break;
                        }
                    }
                }
            }
        }

        // This covers missing JSON, a parse failure and no matching group. It also covers a
        // matching entry whose timeout is itself -1; each case ends as noTimeout.
        if (timeoutSeconds == -1) {
            this.timeoutSeconds = noTimeout;
        }

        return this.timeoutSeconds;
    }

    /**
     * 缓存分组超时配置 JSON 到本地
     *
     * @param jsonStr JSON 字符串（数组类型），元素含 userGroup 与 timeout
     */
    public void setCachedJson(String jsonStr) {
        // Null or empty input is ignored, so the previous JSON stays in place.
        if (!TextUtils.isEmpty(jsonStr)) {
            this.cachedJson = jsonStr;
            store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonStr);
        }
    }
}
