/*
 * Finds the registered source for a type and reads the static VERSION_CODE field of a BuildConfig
 * class in the same package as the source's class.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSourceRegistry;

/**
 * 广告源模块信息：按广告源类型取该源所在模块的版本号（模块 BuildConfig 的 VERSION_CODE）。
 */
public class AdSourceModules {

    /**
     * 广告源模块信息；找不到源或模块未带版本号时返回 null。
     */
    public static ModuleInfo find(String sourceType) {
        AdSource source = AdSourceRegistry.getInstance().getSource(sourceType);
        if (source == null) {
            return null;
        }
        try {
            // A missing class or field gives null instead of an exception.
            Class<?> buildConfig = Class.forName(source.getClass().getPackage().getName() + ".BuildConfig");
            // getInt(null) reads the field as a static field.
            return new ModuleInfo(buildConfig.getField("VERSION_CODE").getInt(null));
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static class ModuleInfo {

        private final int versionCode;

        ModuleInfo(int versionCode) {
            this.versionCode = versionCode;
        }

        /** 模块版本号 */
        public int getVersionCode() {
            return versionCode;
        }
    }
}
