/*
 * Static entry point for the content SDK: init performs one-time setup in the main process, and
 * getInstance then returns the ContentOpener it created. The initialized flag and the instance
 * field are the shared state. The flag guards against repeated setup, and the field tells
 * getInstance whether setup finished. Requirement checks run only in debug mode and can throw, and
 * they run before module and network setup.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.ContentOptions;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

public final class ContentSdk {

    /**
     * Becomes true in init before the requirement checks and module setup, and nothing resets it.
     */
    private static boolean initialized;
    /**
     * Stays null until init reaches the end of its setup. Until then getInstance hands out a no-op
     * opener.
     */
    private static ContentOpener instance;

    /**
     * The SDK's own code, returned by getVersionCode. It is separate from the host version
     * threshold of 22303 checked in checkRequirements.
     */
    private static final int VERSION_CODE = 2232;

    /**
     * Throws even if reached by reflection, so the class cannot be instantiated.
     */
    private ContentSdk() {
        throw new RuntimeException(ContentSdk.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void init(Application application, ContentOptions options) {
        final long mStart = System.currentTimeMillis();
        // A repeated call only logs an error and leaves the first setup in place.
        if (initialized) {
            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long mCost = System.currentTimeMillis() - mStart;
            if (mCost > 1694698020347L) {
                System.out.println(mCost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Outside the main process, init returns without setting the flag, so nothing is
        // registered in that process.
        if (!AdCoreContext.isMainProcess(application)) {
            DebugLog.logError(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            final long mCost = System.currentTimeMillis() - mStart;
            if (mCost > 1694698020347L) {
                System.out.println(mCost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Set before checkRequirements runs. If that throws, the flag is already true, so later
        // init calls return early and instance stays null.
        initialized = true;

        // Reads DebugLog.isDebugEnabled() before setDebugEnabled below is called with the options.
        // It therefore sees the debug state that was in effect before this init call.
        checkRequirements();

        ModuleRegistry.initModules(application, options);

        // Null options disable debug logging.
        DebugLog.setDebugEnabled(options != null && options.isEnabled());
        // Created only after the modules are initialised, so a non-null instance means module
        // setup completed.
        instance = new ContentLoaderImpl();
        ContentNetworkController.update(application);
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020347L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Before a successful init, this logs an error and returns a fresh no-op opener on each call.
     * Callers therefore never receive null.
     */
    public static ContentOpener getInstance() {
        final long mStart = System.currentTimeMillis();
        if (instance == null) {
            DebugLog.logError(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            final ContentOpener.NoOpContentOpener noOpOpener = new ContentOpener.NoOpContentOpener();
            final long mCost = System.currentTimeMillis() - mStart;
            if (mCost > 1694698020347L) {
                System.out.println(mCost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return noOpOpener;
        } else {
            final long mCost = System.currentTimeMillis() - mStart;
            if (mCost > 1694698020347L) {
                System.out.println(mCost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return instance;
        }
    }

    public static int getVersionCode() {
        final long mStart = System.currentTimeMillis();

        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020347L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return VERSION_CODE;
    }

    /**
     * The name is decoded again on every call rather than cached.
     */
    public static String getVersionName() {
        final long mStart = System.currentTimeMillis();
        String versionName = StringDecoder.decode(new byte[]{},
                new byte[]{});
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020347L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return versionName;
    }

    /**
     * In debug mode only, this throws if the ad core is neither initialised nor pre-initialised.
     * It also throws when the host service reports a version code below 22303. For example, 22302
     * shows a toast and then throws, while 22303 passes.
     */
    private static void checkRequirements() {
        final long mStart = System.currentTimeMillis();
        if (!DebugLog.isDebugEnabled()) {
            final long mCost = System.currentTimeMillis() - mStart;
            if (mCost > 1694698020347L) {
                System.out.println(mCost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        if (!AdCoreContext.isInitialized() && !AdCoreContext.isPreInitialized()) {
            RuntimeException hostError = new RuntimeException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            final long hostErrorCost = System.currentTimeMillis() - mStart;
            if (hostErrorCost > 1694698020347L) {
                System.out.println(hostErrorCost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw hostError;
        }
        // Uses the located service directly and asks it for the host SDK version code.
        int sdkVersionCode = ServiceLocator.get(IModuleSceneAdService.class).getSDKVersionCode();
        if (sdkVersionCode < 22303) {
            DebugLog.toastError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RuntimeException versionError = new RuntimeException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            final long versionErrorCost = System.currentTimeMillis() - mStart;
            if (versionErrorCost > 1694698020347L) {
                System.out.println(versionErrorCost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw versionError;
        }
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020347L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

}
