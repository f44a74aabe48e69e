/*
 * Answers questions about the device, its network, SIM, screen, location, the installed app and a
 * few system settings through static methods that read Android platform services and mostly turn
 * failures into a fixed fallback instead of throwing. Several answers (screen class, IMEI, Android
 * ID, MAC address, first install time and location) are kept in static fields after the first
 * usable result, so later calls return the stored value without asking the platform again.
 * getDeviceId chains getDeviceIdByPrdId, DeviceIdStore and getAndroidId, and getLocalGroupId is
 * built on getDeviceId. getSystemUserAgent and getWebUserAgent return null until the Runnable
 * scheduled by initUserAgent has run. Service names, permission names, setting keys and most
 * returned labels come from StringDecoder.decode at call time, and the flags that switch
 * identifier lookups on or off come from IModuleSceneAdService via ServiceLocator.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetworkHelper;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {
    /**
     * Evaluated once when the class loads, from Build.VERSION.SDK_INT; it is true on API 19
     * (KITKAT) and every later level.
     */
    public final static boolean isKitKatOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Guard for largeScreen: once it is true, isLargeScreen returns the stored answer and never
     * reads the configuration again, so a later configuration change is not reflected.
     */
    private static boolean largeScreenChecked = false;
    private static boolean largeScreen = false;
    /**
     * A null value means getImei has not yet produced a non-null answer. Any non-null value,
     * including an empty string, is returned by getImei from then on without another telephony
     * query.
     */
    private static String imei = null;
    /**
     * Shared by getAndroidId and getDeviceId. A null value means the secure setting has not been
     * read yet, or the read came back null.
     */
    private static String androidId = null;
    /**
     * Written by getMacAddress only when the chosen lookup returns non-null. An empty string from
     * the network-interface path is therefore kept, while a null from the Wi-Fi or shell path
     * leaves the next call free to try again.
     */
    private static String macAddress = null;
    /**
     * This field and webUserAgent are written only inside the Runnable that initUserAgent
     * schedules. Until that Runnable has finished, both stay null.
     */
    private static String systemUserAgent = null;
    private static String webUserAgent = null;
    /**
     * Set as soon as the Runnable is handed off, not when it completes. A second initUserAgent
     * call therefore schedules nothing, even when the first task failed and left the fields null.
     */
    private static boolean userAgentInitialized = false;
    /**
     * Zero doubles as "not loaded yet". If a lookup fails the field stays 0, and the next call to
     * getFirstInstallTime tries the package manager again.
     */
    private static long firstInstallTime = 0;
    /**
     * Two elements: longitude at index 0 and latitude at index 1. Once set, the same array is
     * returned for the life of the process and is never refreshed.
     */
    private static double[] location = null;

    /**
     * Masks screenLayout with SCREENLAYOUT_SIZE_MASK to isolate the size class, then compares it
     * numerically against SCREENLAYOUT_SIZE_LARGE. Size bits of LARGE (3) or XLARGE (4) give true;
     * NORMAL (2), SMALL (1) and UNDEFINED (0) give false.
     */
    private static boolean computeLargeScreen(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return z;
    }

    /**
     * Memoized: only the first call reads the configuration, so the context must be non-null on
     * that call and is ignored afterwards.
     */
    public static boolean isLargeScreen(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (largeScreenChecked) {
            boolean z = largeScreen;
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis2
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return z;
        } else {
            boolean z2 = true;
            // The flag is set before computeLargeScreen runs. If that call throws, the flag is
            // already true while largeScreen still holds false, and every later call returns false
            // without retrying.
            largeScreenChecked = true;
            if (!computeLargeScreen(context)) {
                z2 = false;
            }
            largeScreen = z2;
            boolean z3 = largeScreen;
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis3
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return z3;
        }
    }

    /**
     * Returns true only when an active NetworkInfo exists and reports isConnected. A null context,
     * a null manager, no active network or any exception all give false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean z;
        long currentTimeMillis = System.currentTimeMillis();
        boolean z2 = false;
        if (context != null) {
            try {
                // The ConnectivityManager is looked up by a service name from StringDecoder. A
                // failed cast or lookup lands in the catch block, and the result stays false.
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(
                                StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo =
                            connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null
                            && activeNetworkInfo.isConnected()) {
                        z = true;
                    } else {
                        z = false;
                    }
                    z2 = z;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return z2;
    }

    /**
     * Memoized lookup. A cached non-null value wins. Otherwise the result depends on the API
     * level, the isOnlyPreInit flag and a runtime permission, and whatever that produces is stored
     * in imei.
     */
    public static String getImei(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = imei;
        if (str != null) {
            // Only a non-empty cached value is logged. A cached empty string, as stored by the API
            // 29+ branch, is returned without logging.
            if (!TextUtils.isEmpty(str)) {
                AppLog.logInfo(
                        StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {})
                                + imei);
            }
            String str2 = imei;
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis2
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return str2;
        } else {
            String str3 = null;
            IModuleSceneAdService iModuleSceneAdService =
                    ServiceLocator.get(IModuleSceneAdService.class);
            // On API 29 and above, telephony is not queried at all. The empty string is stored at
            // the end of the method, and because it is non-null every later call returns it
            // straight from the cache.
            if (Build.VERSION.SDK_INT >= 29) {
                AppLog.logWarning(
                        StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                str3 = "";
            } else if (!iModuleSceneAdService.isOnlyPreInit()) {
                // A result of 0 is PackageManager.PERMISSION_GRANTED. A denied permission only
                // logs a warning and leaves str3 null, so the lookup is retried on the next call.
                if (ActivityCompat.checkSelfPermission(
                                context,
                                StringDecoder.decode(new byte[] {}, new byte[] {}))
                        == 0) {
                    TelephonyManager telephonyManager =
                            (TelephonyManager) context.getSystemService(
                                    StringDecoder.decode(new byte[] {}, new byte[] {}));
                    // API 26 to 28 use TelephonyManager.getImei; older levels use getDeviceId.
                    // Both can return null, for example on a device without telephony.
                    if (Build.VERSION.SDK_INT >= 26) {
                        str3 = telephonyManager.getImei();
                    } else {
                        str3 = telephonyManager.getDeviceId();
                    }
                    if (str3 == null) {
                        imei = "";
                        AppLog.logWarning(
                                StringDecoder.decode(new byte[] {}, new byte[] {}),
                                StringDecoder.decode(new byte[] {}, new byte[] {}));
                    } else {
                        AppLog.logInfo(
                                StringDecoder.decode(new byte[] {}, new byte[] {}),
                                StringDecoder.decode(new byte[] {}, new byte[] {})
                                        + str3);
                    }
                } else {
                    AppLog.logWarning(
                            StringDecoder.decode(new byte[] {}, new byte[] {}),
                            StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            } else {
                AppLog.logWarning(
                        StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            // The field receives whatever str3 ended as. Only a non-null result, either a real
            // identifier or the API 29+ empty string, stops later calls from querying again.
            imei = str3;
            String str4 = imei;
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis3
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return str4;
        }
    }

    /**
     * A cached non-null value is returned first. Next, the isDisableAndroidId flag short-circuits
     * to an empty string. Only then is the secure setting read through the content resolver.
     */
    public static String getAndroidId(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = androidId;
        if (str != null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis2
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return str;
        } else if (ServiceLocator.get(IModuleSceneAdService.class)
                .isDisableAndroidId()) {
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis3
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return "";
        } else {
            String str2 = null;
            // With a null context, the method returns null and the cache stays null. No exception
            // is raised.
            if (context != null) {
                str2 = Settings.Secure.getString(
                        context.getContentResolver(),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                // Settings.Secure.getString may return null; storing null here is the same as not
                // caching, so the next call reads the setting again.
                androidId = str2;
            }
            long currentTimeMillis4 = System.currentTimeMillis();
            if (currentTimeMillis4 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis4
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return str2;
        }
    }

    /**
     * Resolution order: in debug mode only, the prdId-keyed stores (clipboard and provider, then
     * DeviceIdStore.readOrCreateValue) are tried, and the first non-empty result wins. After that
     * come the cached Android ID, then the disable flag (returns an empty string), then
     * getAndroidId.
     */
    public static String getDeviceId(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        IModuleSceneAdService iModuleSceneAdService =
                ServiceLocator.get(IModuleSceneAdService.class);
        if (iModuleSceneAdService != null && iModuleSceneAdService.isDebug()) {
            // An empty result here is not final: it falls through to readOrCreateValue with the
            // same prdId, and then to the Android ID path below.
            String deviceIdByPrdId =
                    getDeviceIdByPrdId(context, iModuleSceneAdService.getPrdId());
            if (!TextUtils.isEmpty(deviceIdByPrdId)) {
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                    System.out.println(
                            currentTimeMillis2
                                    - currentTimeMillis
                                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return deviceIdByPrdId;
            }
            String readOrCreateValue =
                    DeviceIdStore.readOrCreateValue(context, iModuleSceneAdService.getPrdId());
            if (!TextUtils.isEmpty(readOrCreateValue)) {
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
                    System.out.println(
                            currentTimeMillis3
                                    - currentTimeMillis
                                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return readOrCreateValue;
            }
        }
        // This cached value may have been stored earlier by getAndroidId itself, so the two
        // methods return the same string once either has read it.
        String str = androidId;
        if (str != null) {
            long currentTimeMillis4 = System.currentTimeMillis();
            if (currentTimeMillis4 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis4
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return str;
        } else if (iModuleSceneAdService.isDisableAndroidId()) {
            long currentTimeMillis5 = System.currentTimeMillis();
            if (currentTimeMillis5 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis5
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return "";
        } else {
            // A null or empty Android ID is returned to the caller as is, so callers of
            // getDeviceId must handle both null and an empty string.
            String androidId2 = getAndroidId(context);
            if (!TextUtils.isEmpty(androidId2)) {
                androidId = androidId2;
            }
            long currentTimeMillis6 = System.currentTimeMillis();
            if (currentTimeMillis6 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis6
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return androidId2;
        }
    }

    /**
     * Tries two DeviceIdStore sources keyed by str, the clipboard first and then the provider, and
     * returns the first non-empty result. This method never returns null: when both sources are
     * empty, the result is the empty string.
     */
    public static String getDeviceIdByPrdId(Context context, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String readFromClipboard = DeviceIdStore.readFromClipboard(context, str);
        if (!TextUtils.isEmpty(readFromClipboard)) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis2
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return readFromClipboard;
        }
        String readFromProvider = DeviceIdStore.readFromProvider(context, str);
        if (!TextUtils.isEmpty(readFromProvider)) {
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis3
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return readFromProvider;
        }
        long currentTimeMillis4 = System.currentTimeMillis();
        if (currentTimeMillis4 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis4
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return "";
    }

    /**
     * Same checks as isNetworkConnected, plus the active network's getType() must equal 1, which
     * is ConnectivityManager.TYPE_WIFI. A connected mobile network (type 0) therefore gives false.
     */
    public static boolean isWifiConnected(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(
                                StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo =
                            connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()
                            && activeNetworkInfo.getType() == 1) {
                        z = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return z;
    }

    /**
     * Starts from a decoded default string. When the context is non-null and the call succeeds,
     * whatever getSimOperator returns replaces it. Any Throwable, such as a missing telephony
     * service, keeps the default.
     */
    public static String getSimOperator2(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[] {}, new byte[] {});
        if (context != null) {
            try {
                str = ((TelephonyManager) context.getSystemService(
                                StringDecoder.decode(new byte[] {}, new byte[] {})))
                              .getSimOperator();
            } catch (Throwable unused) {
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Prefers the SIM's country ISO code and falls back to the default locale's country in lower
     * case. For example, with no SIM and a default locale of en_US, the result is "us". A null
     * context throws inside the try, is swallowed, and also leads to the fallback.
     */
    public static String getSimCountry(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = null;
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(
                            StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (telephonyManager != null) {
                str = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable unused) {
        }
        if (str == null || str.equals("")) {
            str = Locale.getDefault().getCountry().toLowerCase();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Formats the default locale's language together with a country code through a decoded
     * pattern, both lower-cased. The SIM country takes priority. For example, language "en" with
     * SIM ISO "GB" formats "en" and "gb", while no SIM formats "en" with the locale's country.
     */
    public static String getLocaleString(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String str = null;
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(
                            StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (telephonyManager != null) {
                str = telephonyManager.getSimCountryIso();
                // An empty SIM ISO code is left as the raw empty string rather than formatted, and
                // the check at 445 then replaces it with the locale-based value.
                if (str != null && !str.equals("")) {
                    str = String.format(
                            StringDecoder.decode(new byte[] {}, new byte[] {}),
                            locale.getLanguage().toLowerCase(),
                            str.toLowerCase());
                }
            }
        } catch (Throwable unused) {
        }
        if (str == null || str.equals("")) {
            str = String.format(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    locale.getLanguage().toLowerCase(),
                    locale.getCountry().toLowerCase());
        }
        if (str == null) {
            str = StringDecoder.decode(new byte[] {}, new byte[] {});
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Maps the active network to one of several decoded labels: one for type 1, a label chosen by
     * subtype for type 0, and another for every other type. No active network, a null context or
     * any exception gives the empty string.
     */
    public static String getNetworkType(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = "";
        try {
            NetworkInfo activeNetworkInfo =
                    ((ConnectivityManager) context.getSystemService(
                                    StringDecoder.decode(new byte[] {}, new byte[] {})))
                            .getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                    System.out.println(
                            currentTimeMillis2
                                    - currentTimeMillis
                                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return "";
            } else if (activeNetworkInfo.getType() == 1) {
                str = StringDecoder.decode(new byte[] {}, new byte[] {});
            } else if (activeNetworkInfo.getType() == 0) {
                // The subtype is a TelephonyManager network-type code. Codes 1 and 2 share one
                // label; 3 to 12, 14, 15 and 17 share a second; 13 has its own; every other code,
                // including 0 and 16, takes the default label.
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                        str = StringDecoder.decode(new byte[] {}, new byte[] {});
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        str = StringDecoder.decode(new byte[] {}, new byte[] {});
                        break;
                    case 13:
                        str = StringDecoder.decode(new byte[] {}, new byte[] {});
                        break;
                    default:
                        str = StringDecoder.decode(new byte[] {}, new byte[] {});
                        break;
                }
            } else {
                str = StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        } catch (Exception unused) {
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis3
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Returns the versionName from PackageInfo, or the empty string if the package lookup throws.
     * A package without a versionName yields null rather than the empty string.
     */
    public static String getAppVersionName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = "";
        try {
            str = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Returns the versionCode from PackageInfo, or 0 if the package lookup throws.
     */
    public static int getAppVersionCode(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = 0;
        try {
            i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return i;
    }

    /**
     * Reads the default display's metrics through a WindowManager obtained by a decoded service
     * name. There is no try block, so a null context or a failed cast throws to the caller. The
     * values follow the current rotation, so width and height swap when the device is turned.
     */
    public static int getScreenWidth(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(
                        StringDecoder.decode(new byte[] {}, new byte[] {})))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        int i = displayMetrics.widthPixels;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return i;
    }

    public static int getScreenHeight(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(
                        StringDecoder.decode(new byte[] {}, new byte[] {})))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        int i = displayMetrics.heightPixels;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return i;
    }

    /**
     * Uses one DisplayMetrics snapshot for both dimensions, so width and height always belong to
     * the same rotation. For example, 1080 by 2400 gives "1080", then the decoded separator, then
     * "2400".
     */
    public static String getScreenSize(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(
                        StringDecoder.decode(new byte[] {}, new byte[] {})))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        int i = displayMetrics.widthPixels;
        int i2 = displayMetrics.heightPixels;
        String str =
                i
                        + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + i2;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Below API 19 there is no AppOpsManager, so the method returns true. Otherwise it checks a
     * decoded operation for this app's uid and package name, and true means the mode was 0
     * (AppOpsManager.MODE_ALLOWED). Any other mode, including the default mode, gives false.
     */
    public static boolean isAppOpAllowed(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            int mode;
            try {
                ApplicationInfo applicationInfo =
                        context.getPackageManager().getApplicationInfo(
                                context.getPackageName(), 0);
                AppOpsManager appOpsManager =
                        (AppOpsManager) context.getSystemService(
                                StringDecoder.decode(new byte[] {}, new byte[] {}));
                appOpsManager.checkOpNoThrow(
                        StringDecoder.decode(new byte[] {}, new byte[] {}),
                        applicationInfo.uid,
                        applicationInfo.packageName);
                mode = appOpsManager.checkOpNoThrow(
                        StringDecoder.decode(new byte[] {}, new byte[] {}),
                        applicationInfo.uid,
                        applicationInfo.packageName);
            } catch (Exception e) {
                // A failed package lookup, a failed service cast or a null manager all end here
                // and report false rather than throwing.
                e.printStackTrace();
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                    System.out.println(
                            currentTimeMillis2
                                    - currentTimeMillis
                                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return false;
            }
            boolean allowed = mode == 0;
            long currentTimeMillis4 = System.currentTimeMillis();
            if (currentTimeMillis4 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis4
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return allowed;
        } else {
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis3
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }
    }

    /**
     * Runtime.availableProcessors can change while the process runs, so callers should not store
     * this value as a constant.
     */
    public static int getCpuCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return availableProcessors;
    }

    /**
     * Returns TelephonyManager.getSubscriberId when the decoded permission is granted (0 is
     * PERMISSION_GRANTED), and that value may be null. Otherwise it returns a decoded fallback
     * string. There is no try block, so a failure in the telephony call reaches the caller.
     */
    public static String getSubscriberId2(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (ActivityCompat.checkSelfPermission(
                        context,
                        StringDecoder.decode(new byte[] {}, new byte[] {}))
                == 0) {
            String subscriberId =
                    ((TelephonyManager) context.getSystemService(
                                    StringDecoder.decode(new byte[] {}, new byte[] {})))
                            .getSubscriberId();
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis2
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return subscriberId;
        } else {
            String str = StringDecoder.decode(new byte[] {}, new byte[] {});
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis3
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return str;
        }
    }

    /**
     * Memoized MAC lookup whose source depends on the API level. Only a non-null result is cached,
     * so a failed Wi-Fi or shell lookup is retried on the next call.
     */
    public static String getMacAddress(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = macAddress;
        if (str != null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis2
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return str;
        }
        // Below API 23 the address comes from WifiManager; on API 23 exactly it comes from the
        // shell command; from API 24 on it comes from java.net.NetworkInterface.
        if (Build.VERSION.SDK_INT < 23) {
            str = getMacFromWifi(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            str = getMacFromShell();
        } else {
            str = getMacFromNetworkInterface();
        }
        // The network-interface path never returns null, so on API 24 and above even an empty
        // result is cached and never retried.
        if (str != null) {
            macAddress = str;
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis3
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Walks all network interfaces and uses the first one whose name matches a decoded name,
     * ignoring case. That first match alone decides the result, and no later interface is
     * examined.
     */
    private static String getMacFromNetworkInterface() {
        String str;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> networkInterfaces =
                    NetworkInterface.getNetworkInterfaces();
            while (true) {
                if (networkInterfaces.hasMoreElements()) {
                    NetworkInterface nextElement = networkInterfaces.nextElement();
                    // A null element ends the scan, and the method returns the empty string just
                    // like when no interface matches.
                    if (nextElement == null) {
                        break;
                    } else if (nextElement.getName().equalsIgnoreCase(
                                    StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                        byte[] hardwareAddress = nextElement.getHardwareAddress();
                        // A matching interface that exposes no hardware address returns the empty
                        // string immediately instead of continuing the scan.
                        if (hardwareAddress == null) {
                            long currentTimeMillis2 = System.currentTimeMillis();
                            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                                System.out.println(
                                        currentTimeMillis2
                                                - currentTimeMillis
                                                + StringDecoder.decode(
                                                        new byte[] {}, new byte[] {}));
                            }
                            return "";
                        }
                        StringBuilder sb = new StringBuilder();
                        // Each byte is boxed and passed to String.format with a decoded pattern,
                        // one formatted piece per byte. A six-byte address therefore produces six
                        // pieces before the final character is dropped.
                        for (Byte b : hardwareAddress) {
                            sb.append(
                                    String.format(
                                            StringDecoder.decode(new byte[] {}, new byte[] {}),
                                            b));
                        }
                        // drop the trailing separator
                        if (!TextUtils.isEmpty(sb)) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        // For a zero-length address array the builder stays empty, the deletion is
                        // skipped, and the empty string is returned.
                        str = sb.toString();
                        long currentTimeMillis3 = System.currentTimeMillis();
                        if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
                            System.out.println(
                                    currentTimeMillis3
                                            - currentTimeMillis
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return str;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception during enumeration, such as a SocketException from
            // getNetworkInterfaces, is printed, and the method falls through to return the empty
            // string.
            e.printStackTrace();
        }
        long currentTimeMillis4 = System.currentTimeMillis();
        if (currentTimeMillis4 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis4
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return "";
    }

    /**
     * A null context gives the empty string. A failed or null connection info gives null, which
     * getMacAddress does not cache. Otherwise the reported address is upper-cased.
     */
    private static String getMacFromWifi(Context context) {
        WifiInfo wifiInfo;
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis2
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return "";
        }
        // WifiManager is taken from the application context rather than the passed context, so the
        // service is not tied to an activity's lifetime.
        WifiManager wifiManager =
                (WifiManager) context.getApplicationContext().getSystemService(
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
            wifiInfo = null;
        }
        if (wifiInfo == null) {
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis3
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        String macAddress2 = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(macAddress2)) {
            // Upper-casing with Locale.ENGLISH keeps the hex letters consistent regardless of the
            // device's default locale, since some locales change how letters map to upper case.
            macAddress2 = macAddress2.toUpperCase(Locale.ENGLISH);
        }
        long currentTimeMillis4 = System.currentTimeMillis();
        if (currentTimeMillis4 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis4
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return macAddress2;
    }

    /**
     * Runs a decoded command through Runtime.exec and returns the trimmed first line of its
     * standard output. No output, or an IOException, gives null.
     */
    private static String getMacFromShell() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = null;
        try {
            Process exec = Runtime.getRuntime().exec(
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            InputStreamReader inputStreamReader = new InputStreamReader(exec.getInputStream());
            LineNumberReader lineNumberReader = new LineNumberReader(inputStreamReader);
            String str2 = "";
            // only the first line of the command's output is used
            while (true) {
                // str2 starts as an empty string so the first pass reads a line. A null read makes
                // the next pass exit, and a non-null read is trimmed and ends the loop at once, so
                // at most one line is ever read.
                if (str2 == null) {
                    break;
                }
                str2 = lineNumberReader.readLine();
                if (str2 != null) {
                    str = str2.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Three cases: already initialized does nothing; both user agents still null schedules one
     * Runnable to fill them and sets the flag; any other state does nothing. The context is
     * captured by the Runnable and used later, possibly on another thread.
     */
    public static void initUserAgent(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (userAgentInitialized) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis2
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        } else if (webUserAgent == null && systemUserAgent == null) {
            ThreadUtils2.runInBackground(new Runnable() {
                @Override
                public void run() {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        // The system property is read first. If it throws,
                        // WebSettings.getDefaultUserAgent is skipped and both fields can stay
                        // null. If only the WebView call throws, systemUserAgent is set while
                        // webUserAgent stays null.
                        DeviceInfo.systemUserAgent = System.getProperty(
                                StringDecoder.decode(new byte[] {}, new byte[] {}));
                        DeviceInfo.webUserAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (currentTimeMillis2 - currentTimeMillis > 1694698021056L) {
                        System.out.println(
                                currentTimeMillis2
                                        - currentTimeMillis
                                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
            // The flag is set right after handing off the Runnable, whether or not it has run.
            // When the fields become readable depends on when ThreadUtils2.runInBackground
            // executes the task.
            userAgentInitialized = true;
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis3
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        } else {
            long currentTimeMillis4 = System.currentTimeMillis();
            if (currentTimeMillis4 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis4
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Returns the value stored by initUserAgent's Runnable, or null if initUserAgent was never
     * called, its task has not run yet, or the property read failed.
     */
    public static String getSystemUserAgent() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = systemUserAgent;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Returns null under the same conditions as getSystemUserAgent, and also when only the WebView
     * user-agent call failed.
     */
    public static String getWebUserAgent() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = webUserAgent;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Calls computeFlagFromId with true. The result is therefore true when the network key's last
     * character has an odd code, and false when it is even or when no key is available.
     */
    public static boolean getFlagFromId() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean computeFlagFromId = computeFlagFromId(true);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return computeFlagFromId;
    }

    /**
     * Reads a key through NetworkHelper.getNetworkKey using the application from
     * IModuleSceneAdService, and returns z or its inverse depending on the parity of the key's
     * last character.
     */
    public static boolean computeFlagFromId(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = ServiceLocator.get(IModuleSceneAdService.class)
                .getApplication();
        // A null application gives an empty key, and the check below then returns false whatever z
        // was, so the inversion rule does not apply to the missing-key case.
        String str = application == null
                ? ""
                : NetworkHelper.getNetworkKey(application);
        if (TextUtils.isEmpty(str)) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis2
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        // the flag is inverted when the key's last character is even
        char charAt = str.charAt(str.length() - 1);
        // The character's UTF-16 code is never negative, so % 2 is 0 or 1. For example, '3' (51)
        // keeps z, '4' (52) inverts it, and 'a' (97) keeps it.
        if (charAt % 2 != 1) {
            z = !z;
        }
        AppLog.logDebug(
                null,
                StringDecoder.decode(new byte[] {}, new byte[] {})
                        + charAt
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis3
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return z;
    }

    /**
     * Memoized: any value above 0 is returned from the field. A value of 0 means the package
     * manager is asked again.
     */
    public static long getFirstInstallTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (firstInstallTime > 0) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis2
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return firstInstallTime;
        }
        try {
            // PackageInfo.firstInstallTime is in milliseconds since the epoch. Only
            // NameNotFoundException is caught, so a null context throws to the caller and leaves
            // the field at 0.
            firstInstallTime =
                    context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0)
                            .firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis3
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return firstInstallTime;
    }

    /**
     * Reads a decoded secure setting with a default of 0 and reports true for any non-zero value.
     * A missing setting therefore gives false, and any Throwable also gives false.
     */
    public static boolean isAdbEnabled(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        try {
            if (Settings.Secure.getInt(
                            context.getContentResolver(),
                            StringDecoder.decode(new byte[] {}, new byte[] {}),
                            0)
                    != 0) {
                z = true;
            }
        } catch (Throwable unused) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis2
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis3
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return z;
    }

    /**
     * Same pattern as isAdbEnabled with a different decoded setting key: any non-zero value gives
     * true, while a missing value or any Throwable gives false.
     */
    public static boolean isInstallUnknownSourcesEnabled(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        try {
            if (Settings.Secure.getInt(
                            context.getContentResolver(),
                            StringDecoder.decode(new byte[] {}, new byte[] {}),
                            0)
                    != 0) {
                z = true;
            }
        } catch (Throwable unused) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis2
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis3
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return z;
    }

    /**
     * Returns the cached [longitude, latitude] array if one is stored. Otherwise, if permitted and
     * location is enabled, it takes the most accurate last known fix across the enabled providers.
     * A null result is never cached, so later calls try again.
     */
    public static double[] getLocation(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        double[] dArr = location;
        if (dArr != null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis2
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return dArr;
        } else if (Build.VERSION.SDK_INT < 23
                || ActivityCompat.checkSelfPermission(
                                context,
                                StringDecoder.decode(new byte[] {}, new byte[] {}))
                        == 0
                || ActivityCompat.checkSelfPermission(
                                context,
                                StringDecoder.decode(new byte[] {}, new byte[] {}))
                        == 0) {
            // When neither provider checked by isLocationEnabled is on, the method returns null
            // without reading any provider.
            if (!isLocationEnabled(context)) {
                long currentTimeMillis6 = System.currentTimeMillis();
                if (currentTimeMillis6 - currentTimeMillis > 1694698021057L) {
                    System.out.println(
                            currentTimeMillis6
                                    - currentTimeMillis
                                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return null;
            }
            LocationManager locationManager =
                    (LocationManager) context.getSystemService(
                            StringDecoder.decode(new byte[] {}, new byte[] {}));
            // keep the most accurate last known location over all enabled providers
            Location location2 = null;
            // getProviders(true) lists only enabled providers, and getLastKnownLocation reads
            // stored fixes without requesting a new one, so the result can be old.
            for (String lastKnownLocation : locationManager.getProviders(true)) {
                Location lastKnownLocation2 =
                        locationManager.getLastKnownLocation(lastKnownLocation);
                // A smaller getAccuracy value means a tighter estimate. For example, fixes with 25
                // and 8 give the 8 one; on a tie the provider listed first is kept.
                if (lastKnownLocation2 != null
                        && (location2 == null
                                || lastKnownLocation2.getAccuracy()
                                        < location2.getAccuracy())) {
                    location2 = lastKnownLocation2;
                }
            }
            if (location2 != null) {
                // The order is longitude then latitude, the reverse of the usual lat/long order,
                // and callers must index it that way.
                location = new double[] {
                    location2.getLongitude(), location2.getLatitude()
                };
                double[] dArr2 = location;
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
                    System.out.println(
                            currentTimeMillis3
                                    - currentTimeMillis
                                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return dArr2;
            }
            // No enabled provider had a last known fix. The method returns null, and the cache
            // stays empty for the next call.
            long currentTimeMillis4 = System.currentTimeMillis();
            if (currentTimeMillis4 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis4
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        } else {
            long currentTimeMillis5 = System.currentTimeMillis();
            if (currentTimeMillis5 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis5
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
    }

    /**
     * Returns true when either of two providers, named by decoded strings, is enabled. A null
     * LocationManager is not handled, so its NullPointerException reaches getLocation, which does
     * not catch it either.
     */
    private static boolean isLocationEnabled(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        LocationManager locationManager =
                (LocationManager) context.getSystemService(
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
        boolean isProviderEnabled2 =
                locationManager.isProviderEnabled(
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
        boolean isProviderEnabled3 =
                locationManager.isProviderEnabled(
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
        boolean z2 = isProviderEnabled2 || isProviderEnabled3;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
            System.out.println(
                    currentTimeMillis2
                            - currentTimeMillis
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return z2;
    }

    /**
     * Delegates to PhoneUtils.isSimCardReady, and any Throwable from that call is reported as true
     * rather than false.
     */
    public static boolean isSimCardReady() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            boolean isSimCardReady = PhoneUtils.isSimCardReady();
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis2
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return isSimCardReady;
        } catch (Throwable unused) {
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis > 1694698021057L) {
                System.out.println(
                        currentTimeMillis3
                                - currentTimeMillis
                                + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }
    }

    /** 本机所在的用户分组：由设备号末位字符算出（见 {@link UserGroupUtils#userGroupOf}） */
    public static int getLocalGroupId() {
        // Takes the context from ApkInstaller.getContext() instead of a parameter. Whatever
        // getDeviceId returns goes straight into userGroupOf, including an empty string when the
        // Android ID is disabled, or null.
        return UserGroupUtils.userGroupOf(getDeviceId(ApkInstaller.getContext()));
    }

    /** 当前安装包的渠道 */
    public static String getCurrentChannel(Context context) {
        // Thin wrapper; the result is whatever ChannelHelper.getChannel reports for the current
        // package.
        return ChannelHelper.getChannel(context);
    }

    /** 首次启动时的渠道（首次取用时记下当前渠道） */
    public static String getInstallChannel(Context context) {
        // The first non-empty channel seen is stored and returned from then on. For example, if
        // the first run stored channel A and an update ships as channel B, this method still
        // returns A while getCurrentChannel returns B.
        PreferenceStore store = PreferenceStore.getInstance(context);
        String installChannel = store.getString(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
        // An empty current channel is written back as empty, so the next call finds nothing stored
        // and asks ChannelHelper again.
        if (TextUtils.isEmpty(installChannel)) {
            installChannel = getCurrentChannel(context);
            store.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), installChannel).apply();
        }
        return installChannel;
    }

    /** 当前网络是否走 VPN */
    public static boolean isVpnEnabled(Context context) {
        // Uses Context.CONNECTIVITY_SERVICE directly rather than a decoded name. getActiveNetwork
        // requires API 23. The result is true only when the active network's capabilities include
        // TRANSPORT_VPN.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // With no capabilities available for the active network, the result is false.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** GPS 定位是否打开 */
    public static boolean isGpsEnabled(Context context) {
        // Checks only the GPS provider, unlike isLocationEnabled, which accepts either of two
        // providers. A null LocationManager gives false here instead of throwing.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
