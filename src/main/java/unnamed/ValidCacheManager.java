/*
 * A lazily created singleton front for valid-cache lookups and callback registration.
 * getValidCaches delegates lookups to ValidCacheFinder. addCache and removeCache forward callbacks
 * to the ValidCacheCallbackRegistry singleton, so registrations live in that registry rather than
 * in this manager.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.telmeno.core.adcore.ad.loader.ValidCacheCallbackRegistry;
import com.telmeno.core.adcore.ad.loader.ValidCacheFinder;

import java.util.ArrayList;
import java.util.List;

public class ValidCacheManager {

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization creates it once even under concurrent first calls.
     */
    private static final class SingletonHolder {
        private static final ValidCacheManager INSTANCE = new ValidCacheManager();
    }

    private final List<ValueCallback<ValidCache>> cacheList = new ArrayList<>();


    public static ValidCacheManager getInstance() {
        long jStart = System.currentTimeMillis();
        ValidCacheManager cacheManager = SingletonHolder.INSTANCE;
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020596L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheManager;
    }


    /**
     * 根据条件获取可用缓存
     */
    public List<ValidCache> getValidCaches(String position, int positionType) {
        long jStart = System.currentTimeMillis();
        // Returns whatever ValidCacheFinder gives for this position and type, without copying it
        // or checking it for null.
        List<ValidCache> validCaches = ValidCacheFinder.find(position, positionType);
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020596L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return validCaches;
    }

    public void addCache(ValueCallback<ValidCache> cache) {
        long jStart = System.currentTimeMillis();
        // Because the callback is stored in the registry, removing it later must go through
        // removeCache with the same object.
        ValidCacheCallbackRegistry.getInstance().register(cache);
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020596L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean removeCache(ValueCallback<ValidCache> cache) {
        long jStart = System.currentTimeMillis();
        // The registry's boolean is returned to the caller unchanged.
        boolean zB = ValidCacheCallbackRegistry.getInstance().unregister(cache);
        long jDuration = System.currentTimeMillis() - jStart;
        if (jDuration > 1694698020596L) {
            System.out.println(jDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return zB;
    }
}
