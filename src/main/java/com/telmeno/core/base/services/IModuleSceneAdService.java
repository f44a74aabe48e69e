/*
 * Describes the host facts the ad module asks for: application, product id, version codes, network
 * mode, debug flag and privacy switches. The nested default reads them from AdCoreContext and its
 * AdConfig. ServiceLocator creates this default when no other implementation is registered for the
 * interface.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.util.List;

/**
 * 广告模块的宿主信息：应用、产品 ID、版本、网络环境和隐私开关。默认取自广告核心配置。
 */
public interface IModuleSceneAdService {

    Application getApplication();

    String getPrdId();

    int getAppVersionCode();

    int getSDKVersionCode();

    int getNetMode();

    boolean isDebug();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    List<String> getFilterUploadEventList();

    /**
     * 取自 {@link AdCoreContext} 的配置。
     */
    final class DefaultModuleSceneAdService implements IModuleSceneAdService {

        @Override
        public Application getApplication() {
            return AdCoreContext.getApplication();
        }

        @Override
        public String getPrdId() {
            AdConfig config = AdCoreContext.getConfig();
            return config != null ? config.getProductId() : null;
        }

        @Override
        public int getAppVersionCode() {
            // Any failure, such as a null application or a missing package entry, gives 0 rather
            // than an exception.
            try {
                Application app = AdCoreContext.getApplication();
                return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public int getSDKVersionCode() {
            // Reports the core module's build constant, not the host app's version.
            return com.telmeno.core.oppocore.BuildConfig.VERSION_CODE;
        }

        @Override
        public int getNetMode() {
            AdConfig config = AdCoreContext.getConfig();
            // Uses the same fallback of 1 as NetworkHelper when no config has been set.
            return config != null ? config.getNetMode() : 1;
        }

        @Override
        public boolean isDebug() {
            return AdCoreContext.isDebug();
        }

        @Override
        public boolean isDisableAndroidId() {
            return false;
        }

        @Override
        public boolean isOnlyPreInit() {
            // True only in the period after pre-initialization and before full initialization.
            return AdCoreContext.isPreInitialized() && !AdCoreContext.isInitialized();
        }

        @Override
        public List<String> getFilterUploadEventList() {
            // Returns null rather than an empty list, so callers must handle null.
            return null;
        }
    }
}
