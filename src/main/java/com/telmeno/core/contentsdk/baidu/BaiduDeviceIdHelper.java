/*
 * Supplies a device id persisted in a preference store built on the application context of the
 * registered LoaderModule. The first call generates and saves the id, and later calls read the
 * saved value back.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import java.util.UUID;

import unnamed.PreferenceStore;

final class BaiduDeviceIdHelper {

    /**
     * Throws on construction, so the class serves only through its static methods.
     */
    private BaiduDeviceIdHelper() {
        throw new RuntimeException(BaiduDeviceIdHelper.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Returns the stored id, creating and saving a 16-character random one on first use
    static String generateDeviceId() {
        PreferenceStore preferenceStore = new PreferenceStore(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String string = preferenceStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty stored value is
        // replaced by a newly generated one.
        if (TextUtils.isEmpty(string)) {
            string = UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").substring(0, 16);
            preferenceStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), string);
        }
        return string;
    }

    static Context getContext() {
        // The context is looked up in the module registry on every call, so LoaderModule must be
        // registered before generateDeviceId runs.
        return ModuleRegistry.getModule(LoaderModule.class).getApplicationContent();
    }
}
