package com.syvetor.basis.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's private code: the Android id of this app on this device.
 */
public class PrivateCodeUtil {

    public static String getPrivateCode(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
