package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdLogger;

/**
 * 广告源注册表：每个广告联盟的 {@link AdSource} 及其加载器生成器。
 */
public class AdSourceRegistry {

    private final List<AdSource> sources = new ArrayList<>();
    private final List<IAdComponentLoaderGenerator> generators = new ArrayList<>();

    /**
     * 各广告联盟模块的广告源与加载器生成器（模块单独打包，按类名取得；不在应用中的模块跳过）。
     */
    private static final String[][] SOURCE_MODULES = {
            {"com.telmeno.core.csjcore.CSJSource", "com.telmeno.core.csjcore.CSJAdLoaderGenerator"},
            {"com.telmeno.core.gdtcore.GDTSource", "com.telmeno.core.gdtcore.GDTAdLoaderGenerator"},
            {"com.telmeno.core.kuaishoucore.KuaiShouSource", "com.telmeno.core.kuaishoucore.KuaiShouAdLoaderGenerator"},
            {"com.telmeno.core.baiducore.BaiduSource", "com.telmeno.core.baiducore.BaiduAdLoaderGenerator"},
            {"com.telmeno.core.oppocore.OPPOSource", "com.telmeno.core.oppocore.OPPOAdLoaderGenerator"},
            {"com.telmeno.core.sigmobcore.SigmobSource", "com.telmeno.core.sigmobcore.SigmobAdLoaderGenerator"},
            {"com.telmeno.core.bingomobicore.MeishuSource", "com.telmeno.core.bingomobicore.MeishuAdLoaderGenerator"},
    };

    // after SOURCE_MODULES: the constructor reads it, and static fields are set in order
    private static final AdSourceRegistry INSTANCE = new AdSourceRegistry();

    private AdSourceRegistry() {
        for (String[] module : SOURCE_MODULES) {
            try {
                AdSource source = (AdSource) Class.forName(module[0]).getDeclaredConstructor().newInstance();
                IAdComponentLoaderGenerator generator =
                        (IAdComponentLoaderGenerator) Class.forName(module[1]).getDeclaredConstructor().newInstance();
                register(source, generator);
            } catch (ReflectiveOperationException e) {
                AdLogger.logError(AdSourceRegistry.class.getSimpleName(), module[0]);
            }
        }
    }

    public static AdSourceRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(AdSource source, IAdComponentLoaderGenerator generator) {
        sources.add(source);
        generators.add(generator);
    }

    public synchronized List<AdSource> getSources() {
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
        SourceInitParams params = new SourceInitParams(null, config != null ? config.getSourceAppIds() : null,
                config != null && config.isDebug());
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
            if (TextUtils.equals(source.getSourceType(), platform == null ? "" : platform)) {
                AdLoader loader = generators.get(i).createLoader(context, source, item, listener, params, sid);
                if (loader != null) {
                    return loader;
                }
            }
        }
        return null;
    }
}
