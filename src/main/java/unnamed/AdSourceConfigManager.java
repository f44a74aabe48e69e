/*
 * Keeps one shared map from ad source type to AdSourceIDConfig, filled from AdSourceConfigCache.
 * init, or initWithContext, must run before getInstance, which throws IllegalStateException until
 * an instance exists. reset empties the current map and then runs init again to reload it.
 * getConfigs and getConfig read the map and treat a null map as empty or missing. Each method
 * reports its elapsed time the same way the other utility class does.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告配置信息管理中心
 *
 * @description 提供广告配置ID读取，创建等基础能力。
 */
public class AdSourceConfigManager {
    public static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    // 加载广告有关的ID配置。
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();
    /**
     * Created lazily by initWithContext and never set back to null, so after the first init it
     * lives for the rest of the process.
     */
    private static AdSourceConfigManager instance;

    /**
     * This does not create the instance; calling it before init throws instead of returning null.
     */
    public static AdSourceConfigManager getInstance() {
        long start = System.currentTimeMillis();

        if (instance == null) {
            IllegalStateException exception = new IllegalStateException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            long end = System.currentTimeMillis();
            long time = end - start;
            if (time > 1694698020469L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }


        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1694698020469L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Passes a null context; initWithContext never reads its parameter, so both entry points
     * behave the same.
     */
    public static void init() {
        long start = System.currentTimeMillis();

        initWithContext(null);

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1694698020469L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 初始化广告配置id。
    @Deprecated
    public static void initWithContext(Context ctx) {
        long start = System.currentTimeMillis();

        // Later calls reuse the existing instance and only swap in a fresh map, so references to
        // the instance stay valid across reloads.
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        // The map reference is replaced with whatever the cache returns; entries held before are
        // not merged in.
        instance.configs = AdSourceConfigCache.getAdSourceConfigs();

        AppLog.logDebug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1694698020469L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reset() {
        long start = System.currentTimeMillis();

        // The old map is cleared before init replaces the reference, so anyone holding the map
        // from getConfigs sees it emptied.
        if (instance != null) {
            instance.configs.clear();
        }
        init();

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1694698020469L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private, so the only way to get an instance is through initWithContext.
     */
    private AdSourceConfigManager() {
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        long start = System.currentTimeMillis();

        // A null map gives a new empty map, so writes to it are lost; otherwise the live internal
        // map is returned and changes to it affect getConfig.
        if (configs == null) {
            Map<String, AdSourceIDConfig> ret = new HashMap<>();

            long end = System.currentTimeMillis();
            long time = end - start;
            if (time > 1694698020469L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1694698020469L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    public AdSourceIDConfig getConfig(String adSourceType) {
        long start = System.currentTimeMillis();

        if (configs == null) {
            long end = System.currentTimeMillis();
            long time = end - start;
            if (time > 1694698020469L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // An absent type returns null. A key mapped to null also returns null below, so callers
        // cannot tell the two cases apart.
        if (!configs.containsKey(adSourceType)) {
            long end = System.currentTimeMillis();
            long time = end - start;
            if (time > 1694698020469L) {
                System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdSourceIDConfig ret = configs.get(adSourceType);

        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1694698020469L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
