package com.syvetor.basis.utils;

/**
 * The user's ad-SDK options (personalised ads and the like), kept in the app preferences and handed to the ad core at
 * start.
 */
public class SdkOptionUtils {

    private static final String KEY_OPTION = "sdk_option";
    private static final String KEY_OPTION_ENABLED = "sdk_option_enabled";
    private static final String KEY_EXTRA_OPTION = "sdk_extra_option";

    public static String getOption() {
        return PreferenceStore.getInstance().getString(KEY_OPTION, "");
    }

    public static boolean isOptionEnabled() {
        return PreferenceStore.getInstance().getBoolean(KEY_OPTION_ENABLED, true);
    }

    public static String getExtraOption() {
        return PreferenceStore.getInstance().getString(KEY_EXTRA_OPTION, "");
    }
}
