/*
 * Describes one ad-source load, keyed by a source id, with an optional minimum module version and
 * an extra log message. The setters are chained before load. load checks the global config, the
 * registered source, its type and its module version, then marks the request loaded and starts
 * source initialization unless the source is already ready. isReady combines that flag with the
 * source's own readiness, and logIfEmpty can clear the flag again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.syvetor.vipgift.StringDecoder;

public final class AdLoadRequest {

    private final String sourceId;
    /**
     * Integer.MIN_VALUE means no minimum: no int version code can be lower, so load rejects
     * nothing on version unless setMinLevel raised the bar.
     */
    private int minLevel = Integer.MIN_VALUE;
    private String extraMessage;
    /**
     * Set by load from the registry; stays null if load returns before the lookup.
     */
    private AdSource adSource;
    /**
     * True only after load passes every check; logIfEmpty resets it to false.
     */
    private boolean loaded;

    AdLoadRequest(String sourceId) {
        this.sourceId = sourceId;
        this.loaded = false;
    }

    /**
     * Must be called before load to take effect; returns this so calls can be chained.
     */
    public AdLoadRequest setMinLevel(int level) {
        long startTime = System.currentTimeMillis();
        this.minLevel = level;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028282L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }


    /**
     * Only used in the log line written when load rejects a low module version.
     */
    public AdLoadRequest setExtraMessage(String message) {
        long startTime = System.currentTimeMillis();
        extraMessage = message;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028282L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Checks run in order and stop at the first failure, leaving loaded false. A null context
     * returns silently, while a null config, a null source from the registry, a source of type a
     * or b, or a low module version each log an error. Example: minLevel 5 with a module version
     * code of 3 is rejected.
     */
    public void load(Context context) {
        long startTime = System.currentTimeMillis();
        com.telmeno.core.adcore.core.AdConfig config = com.telmeno.core.adcore.core.AdCoreContext.getConfig();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028282L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (config == null) {
            com.telmeno.core.contentsdk.base.DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028282L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdSourceConfigManager.initWithContext(context);
        adSource = com.telmeno.core.adcore.core.AdSourceRegistry.getInstance().getSource(sourceId);
        if (adSource == null) {
            com.telmeno.core.contentsdk.base.DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028282L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adSource instanceof com.telmeno.core.adcore.ad.source.a
                || adSource instanceof com.telmeno.core.adcore.ad.source.b) {
            com.telmeno.core.contentsdk.base.DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028282L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // When no module info exists for the source id, the version check is skipped and loading
        // continues.
        com.telmeno.core.adcore.ad.loader.AdSourceModules.ModuleInfo adInfo = com.telmeno.core.adcore.ad.loader.AdSourceModules.find(sourceId);
        if (adInfo != null && adInfo.getVersionCode() < minLevel) {
            com.telmeno.core.contentsdk.base.DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraMessage);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028282L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Set before the readiness test, so a source that is already ready counts as loaded
        // without being initialized again.
        loaded = true;

        if (adSource.isReady()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028282L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Initialization uses the app ids and debug flag from the config read at the start of
        // load.
        adSource.startInit(context, new com.telmeno.core.adcore.core.SourceInitParams(null, config.getSourceAppIds(), config.isDebug()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028282L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Before any load, adSource is null, so the null check short-circuits and this returns false.
     */
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean ready = loaded && adSource != null && adSource.isReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028282L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * A null or empty ad id logs the message and clears loaded, so isReady stays false until load
     * succeeds again.
     */
    public void logIfEmpty(String adId, String message) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(adId)) {
            com.telmeno.core.contentsdk.base.DebugLog.logError(message);
            loaded = false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028282L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
