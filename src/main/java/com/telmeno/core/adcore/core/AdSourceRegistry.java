/*
 * Process-wide registry that pairs each ad source with the loader generator at the same index in a
 * parallel list. The constructor registers seven networks in a fixed order. initSources starts
 * every source with the config's app IDs and debug flag. createLoader asks the generators whose
 * source type matches a config item's platform, in order. Every method that reads or changes the
 * lists is synchronized on the registry.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.baiducore.BaiduAdLoaderGenerator;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.bingomobicore.MeishuAdLoaderGenerator;
import com.telmeno.core.bingomobicore.MeishuSource;
import com.telmeno.core.csjcore.CSJAdLoaderGenerator;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.gdtcore.GDTAdLoaderGenerator;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.kuaishoucore.KuaiShouAdLoaderGenerator;
import com.telmeno.core.kuaishoucore.KuaiShouSource;
import com.telmeno.core.oppocore.OPPOAdLoaderGenerator;
import com.telmeno.core.oppocore.OPPOSource;
import com.telmeno.core.sigmobcore.SigmobAdLoaderGenerator;
import com.telmeno.core.sigmobcore.SigmobSource;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告源注册表：每个广告联盟的 {@link AdSource} 及其加载器生成器。
 */
public class AdSourceRegistry {

    /**
     * Kept index-aligned with generators: register appends to both lists, and createLoader reads
     * both at the same index.
     */
    private final List<AdSource> sources = new ArrayList<>();
    private final List<IAdComponentLoaderGenerator> generators = new ArrayList<>();

    private static final AdSourceRegistry INSTANCE = new AdSourceRegistry();

    /**
     * Registration order is lookup order, so for a repeated source type getSource returns the
     * first match and createLoader tries matches in this order.
     */
    private AdSourceRegistry() {
        register(new CSJSource(), new CSJAdLoaderGenerator());
        register(new GDTSource(), new GDTAdLoaderGenerator());
        register(new KuaiShouSource(), new KuaiShouAdLoaderGenerator());
        register(new BaiduSource(), new BaiduAdLoaderGenerator());
        register(new OPPOSource(), new OPPOAdLoaderGenerator());
        register(new SigmobSource(), new SigmobAdLoaderGenerator());
        register(new MeishuSource(), new MeishuAdLoaderGenerator());
    }

    public static AdSourceRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(AdSource source, IAdComponentLoaderGenerator generator) {
        sources.add(source);
        generators.add(generator);
    }

    public synchronized List<AdSource> getSources() {
        // Returns a copy, so callers iterate without holding the lock while register may append.
        return new ArrayList<>(sources);
    }

    /**
     * 已注册广告源的类型名。
     */
    public synchronized List<String> getAdSourceNames() {
        List<String> names = new ArrayList<>();
        for (AdSource source : sources) {
            names.add(source.getSourceType());
        }
        return names;
    }

    /**
     * 按广告源类型找已注册的源。
     */
    public synchronized AdSource getSource(String sourceType) {
        // TextUtils.equals treats two nulls as equal, so a null sourceType matches only a source
        // whose type is null.
        for (AdSource source : sources) {
            if (TextUtils.equals(source.getSourceType(), sourceType)) {
                return source;
            }
        }
        return null;
    }

    /**
     * 用配置里的应用 ID 初始化所有广告源。
     */
    public void initSources(Application application, AdConfig config) {
        // A null config gives null app IDs and debug false; the first argument is always null.
        SourceInitParams params = new SourceInitParams(null, config != null ? config.getSourceAppIds() : null,
                config != null && config.isDebug());
        // Iterates a snapshot, so startInit runs outside the registry lock and a source registered
        // during the loop is not started.
        for (AdSource source : getSources()) {
            source.startInit(application, params);
        }
    }

    /**
     * 按广告源类型找到源，由它的生成器为配置项创建加载器；没有匹配的源时返回 null。
     */
    public synchronized AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                              IAdListener listener, AdWorkerParams params, String sid) {
        String platform = item.getAdPlatform();
        for (int i = 0; i < sources.size(); i++) {
            AdSource source = sources.get(i);
            // A null platform is compared as empty. Example: if the source at index 1 matches and
            // generators.get(1) returns null, the loop goes on to any later source of that type,
            // and null is returned when none produces a loader.
            if (TextUtils.equals(source.getSourceType(), platform == null ? "" : platform)) {
                // The generator runs while the registry lock is held.
                AdLoader loader = generators.get(i).createLoader(context, source, item, listener, params, sid);
                if (loader != null) {
                    return loader;
                }
            }
        }
        return null;
    }
}
