/*
 * Keeps a push load and non-push loads that share a position id from running at the same time. A
 * single-thread executor runs each request in arrival order and answers through the callback on
 * that thread. A push load registers itself in loaders; when it loads or fails, it calls loadAd on
 * every non-push wrapper queued behind it and then drops its entry. A non-push load with no push
 * load pending marks its id in loadingKeys until it loads or fails, and push requests for that id
 * are refused in the meantime.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdPreloadManager {
    /**
     * Maps each position id to the registered push load's Key, which maps to the Keys of non-push
     * wrappers waiting on it; the push path refuses to register a second Key for the same id.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<Key, CopyOnWriteArrayList<Key>>> loaders;
    /**
     * Position ids with a non-push load in progress.
     */
    private final CopyOnWriteArrayList<String> loadingKeys;
    private final ExecutorService executor;

    public AdPreloadManager() {
        loaders = new ConcurrentHashMap<>();
        loadingKeys = new CopyOnWriteArrayList<>();
        // One thread runs every doLoad, so the check-then-register steps on loaders and
        // loadingKeys never interleave with another doLoad.
        executor = Executors.newSingleThreadExecutor();
    }

    private static class Holder {
        private static final AdPreloadManager instance = new AdPreloadManager();
    }

    public static AdPreloadManager getInstance() {
        return Holder.instance;
    }

    public void load(final AdLoaderWrapper ad, final ResultCallback2<Boolean> callback) {
        executor.execute(() -> doLoad(ad, callback));
    }

    //回调true表示已有相同加载在进行，false表示由调用方自行加载
    private void doLoad(final AdLoaderWrapper ad, ResultCallback2<Boolean> callback) {
        final String adId = ad.getAdId();
        // Without a position id nothing can be grouped, so the caller loads on its own.
        if (TextUtils.isEmpty(adId)) {
            callback.onResult(false);
            return;
        }
        final Key key = new Key();
        key.ad = ad;
        if (ad.isPushEnabled()) {
            // A non-push load for this id is running; the push request is answered true and
            // dropped, not queued.
            if (loadingKeys.contains(adId)) {
                //已经在加载中
                LogUtils.a(StringDecoder.decode(new byte[]{},new byte[]{}),
                        ad.getAdId()+StringDecoder.decode(new byte[]{},new byte[]{}));
                callback.onResult(true);
                return;
            }
            ConcurrentHashMap<Key, CopyOnWriteArrayList<Key>> loader;
            if (loaders.containsKey(adId)) {
                loader = loaders.get(adId);
                if (loader == null) {
                    loader = new ConcurrentHashMap<>();
                }
            }else {
                loader = new ConcurrentHashMap<>();
                loaders.put(adId, loader);
            }
            if (!loader.isEmpty()) {
                callback.onResult(true);
                return;
            }
            // Registers this push load with an empty waiting list; non-push requests that arrive
            // before it finishes append their Keys here.
            loader.put(key, new CopyOnWriteArrayList<>());
            key.ad.addListener(new LoadListener(ad) {
                @Override
                public void onAdLoaded() {
                    LogUtils.a(StringDecoder.decode(new byte[]{},new byte[]{}),
                            ad.getAdId()+StringDecoder.decode(new byte[]{},new byte[]{}));
                    List<Key> lst = findListeners(ad);
                    if (lst == null) {
                        return;
                    }
                    for (Key l : lst) {
                        l.ad.loadAd();
                    }
                    // Dropping the entry lets the next push request for this id register again.
                    loaders.remove(ad.getAdId());
                }

                @Override
                public void onAdFailed(String errorMessage) {
                    LogUtils.a(StringDecoder.decode(new byte[]{},new byte[]{}),
                            ad.getAdId()+StringDecoder.decode(new byte[]{},new byte[]{}));
                    List<Key> lst = findListeners(ad);
                    if (lst == null) {
                        return;
                    }
                    for (Key l : lst) {
                        l.ad.loadAd();
                    }
                    loaders.remove(ad.getAdId());
                }
            });
            callback.onResult(false);
        }else {
            //非push加载：同一广告位已有push加载时，排队等待其完成后再加载
            if (loaders.containsKey(adId)) {
                ConcurrentHashMap<Key, CopyOnWriteArrayList<Key>> loader = loaders.get(adId);
                if (loader != null && !loader.isEmpty()) {
                    // The loop returns on its first pass, so only the first registered push load
                    // gets the waiting Key.
                    for (Key existing : loader.keySet()) {
                        CopyOnWriteArrayList<Key> lst = loader.get(existing);
                        if (lst == null) {
                            lst = new CopyOnWriteArrayList<>();
                            loader.put(existing, lst);
                        }
                        // Example: a push load for id A is registered, and a later non-push
                        // request for A is appended here and answered true; when the push load
                        // fires onAdLoaded or onAdFailed, that wrapper's loadAd is called.
                        lst.add(key);
                        callback.onResult(true);
                        return;
                    }
                }
            }
            // Each call adds one more listener to the wrapper; it clears the id from loadingKeys
            // on load or failure.
            key.ad.addListener(new LoadListener(ad) {
                @Override
                public void onAdLoaded() {
                    loadingKeys.remove(adId);
                }

                @Override
                public void onAdFailed(String errorMessage) {
                    loadingKeys.remove(adId);
                }

            });
            //没有正在进行的push加载，由调用方直接加载
            loadingKeys.add(adId);
            callback.onResult(false);
        }
    }

    /**
     * Returns the waiting list of the first Key that has one, or null when the id has no entry or
     * its map is empty.
     */
    private List<Key> findListeners(AdLoaderWrapper ad) {
        String adId = ad.getAdId();
        if (adId == null) {
            return null;
        }
        if (loaders.containsKey(adId)) {
            ConcurrentHashMap<Key, CopyOnWriteArrayList<Key>> loader = loaders.get(adId);
            if (loader != null && !loader.isEmpty()) {
                for (Key key : loader.keySet()) {
                    CopyOnWriteArrayList<Key> lst = loader.get(key);
                    if (lst != null) {
                        return lst;
                    }
                }
            }
        }
        return null;
    }

    /**
     * AdLoaderWrapper does not override equals or hashCode, so two Keys are equal only when they
     * wrap the same wrapper instance.
     */
    private static class Key {
        private AdLoaderWrapper ad;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Key)) return false;

            Key key = (Key) o;

            return ad.equals(key.ad);

        }

        @Override
        public int hashCode() {
            return ad.hashCode();
        }
    }

    /**
     * Carries the wrapper it was registered for; the anonymous subclasses above override only
     * onAdLoaded and onAdFailed.
     */
    private static class LoadListener extends AdListenerAdapter {
        final AdLoaderWrapper ad;

        public LoadListener(AdLoaderWrapper ad) {
            this.ad = ad;
        }
    }

}
