/*
 * Static helpers that read device, network, SIM, locale, app-version and screen details from an
 * Android Context. Many of them return a fallback value ("", 0, false, null or a decoded default)
 * instead of throwing when a lookup fails. Network checks read the active NetworkInfo from a
 * ConnectivityManager, and SIM and phone queries go through TelephonyManager. The MAC lookup first
 * picks a local address with getLocalInetAddress. Shared static state covers the large-screen
 * answer, fixed by the first isLargeScreen call, and the channel string, which setChannel fills
 * once and getChannel reads.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceUtils {
    /**
     * Set on the first isLargeScreen call so that later calls skip detection; nothing resets it.
     */
    private static boolean largeScreenChecked = false;
    private static boolean largeScreen = false;
    /**
     * Starts empty; setChannel fills it only while it is still empty.
     */
    private static String channel = "";

    /**
     * Evaluated once when the class loads; true on API level 19 and above.
     */
    public static final boolean isKitKatOrLater =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * The mask isolates the size-class bits, and the size classes rise in order from small to
     * xlarge, so comparing with >= LARGE accepts both large and xlarge layouts.
     */
    private static boolean detectLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    // 结果只计算一次，之后直接返回缓存值
    public static boolean isLargeScreen(Context context) {
        // The first call's context decides the cached answer; a later call with a different
        // context still gets that first result.
        if (largeScreenChecked) {
            return largeScreen;
        } else {
            largeScreenChecked = true;
            largeScreen = detectLargeScreen(context);
            return largeScreen;
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null context
     * or a null manager gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isNetConnected = false;
        try {
            if (context == null) {
                return isNetConnected;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager
                        .getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    isNetConnected = true;
                }
            }
        } catch (NoSuchFieldError err) {
            err.printStackTrace();
        }

        return isNetConnected;
    }

    /**
     * Unlike the other telephony helpers, nothing is caught here, so any exception from the lookup
     * reaches the caller, and the getDeviceId value is passed through unchanged.
     */
    public static String getDeviceId2(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        String deviceId = tm.getDeviceId();
        return deviceId;
    }

    /**
     * Returns null for a null context; otherwise it returns whatever the secure-settings lookup
     * yields for the decoded key, which can itself be null.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return androidId;
    }

    /**
     * Stricter than isNetworkConnected: the active network must be connected and of Wi-Fi type;
     * any exception is logged and gives false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean isWifi = false;
        try {
            if (context == null) {
                return false;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (connectivityManager != null) {
                NetworkInfo activeNetInfo = connectivityManager
                        .getActiveNetworkInfo();
                if (activeNetInfo != null
                        && activeNetInfo.isConnected()
                        && activeNetInfo.getType() == connectivityManager.TYPE_WIFI) {
                    isWifi = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWifi;
    }

    public static String getSimOperator3(Context context) {
        // This fallback is returned when the context is null, the manager is missing or the lookup
        // throws; a successful lookup returns the operator string as it is, even if empty.
        String retVal = StringDecoder.decode(new byte[] {},
                new byte[] {});

        if (context == null) {
            return retVal;
        }

        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));

            if (tm != null) {
                return tm.getSimOperator();
            }
        } catch (Throwable e) {
        }

        return retVal;
    }

    // 返回SIM国家代码，取不到时使用默认Locale的国家
    public static String getSimCountry(Context ctx) {
        String simCountry = null;
        try {
            TelephonyManager tm = (TelephonyManager) ctx
                    .getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (tm != null) {
                simCountry = tm.getSimCountryIso();
            }
        } catch (Throwable ex) {
        }
        // An empty or missing ISO code, including one lost to a caught exception, falls back to
        // the default locale's country in lowercase, e.g. "US" becomes "us".
        if (simCountry == null || simCountry.equals("")) {
            return Locale.getDefault().getCountry().toLowerCase();
        }

        return simCountry;
    }

    // 返回语言与国家组合的代码，优先使用SIM国家，取不到时使用默认Locale的国家
    public static String getLocale(Context ctx) {
        // The language always comes from the default locale; only the country part switches
        // between the SIM ISO code and the locale country.
        Locale locale = Locale.getDefault();
        String language = null;
        try {
            TelephonyManager tm = (TelephonyManager) ctx
                    .getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (tm != null) {
                String simCountry = tm.getSimCountryIso();
                if (simCountry != null && !simCountry.equals("")) {
                    // Both format calls pass the lowercased language and then the lowercased
                    // country, e.g. language "en" with SIM country "GB" gives the arguments "en"
                    // and "gb".
                    language = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}),
                            locale.getLanguage().toLowerCase(),
                            simCountry.toLowerCase());
                }
            }
        } catch (Throwable ex) {
        }

        // Reached when telephony was unavailable, threw, or reported no SIM country; the default
        // locale's country is used instead.
        if (language == null || language.equals("")) {
            language = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    locale.getLanguage().toLowerCase(), locale.getCountry()
                            .toLowerCase());
        }

        if (language == null) {
            language = StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        return language;
    }

    public static String getNetworkType(Context context) {

        // Any exception, such as one from a null context, is caught below and yields "", the same
        // result as having no active network.
        String netType = "";
        try {
            NetworkInfo info = ((ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {})))
                    .getActiveNetworkInfo();
            if (info == null) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[] {}, new byte[] {});
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped by generation: 2G-era technologies come first, then
                // 3G-era ones including EVDO and HSPA+, and LTE has its own label. Any other
                // subtype, such as one from a later API level, takes the default label.
                int subType = info.getSubtype();
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        netType = StringDecoder.decode(new byte[] {}, new byte[] {});
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netType = StringDecoder.decode(new byte[] {}, new byte[] {});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.decode(new byte[] {}, new byte[] {});
                        break;
                    default:
                        netType = StringDecoder.decode(new byte[] {}, new byte[] {});
                        break;
                }
            } else {
                // Active networks that are neither Wi-Fi nor mobile, such as Ethernet, get a
                // separate label.
                netType = StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return netType;
    }

    public static String getVersionName(Context context) {
        // Flags 0 request only the basic package info; if the lookup fails, the empty string is
        // returned.
        String versionName = "";
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        // Returns 0 when the package lookup fails.
        int versionCode = 0;
        try {
            String pkName = context.getPackageName();
            versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static int getScreenWidth(Context context) {
        // Reads the width from the resources' display metrics, whereas getScreenSize queries the
        // default display through the WindowManager.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getScreenSize(Context context) {
        int width = 0;
        int height = 0;
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;

        // Joins width and height with the decoded separator, e.g. 1080 and 1920 become "1080",
        // then the separator, then "1920".
        return width + StringDecoder.decode(new byte[] {}, new byte[] {}) + height;
    }

    /**
     * A null context yields ""; otherwise the line-1 number is returned as reported.
     */
    public static String getPhoneNumber(Context context) {
        String phoneNumber = "";
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            phoneNumber = tm.getLine1Number();
        }
        return phoneNumber;
    }

    public static String getMacAddress() {
        try {
            // A null address makes getByInetAddress throw, and an unmatched address makes it
            // return null so that the chained call throws; both cases land in the catch and yield
            // null.
            InetAddress inetAddress = getLocalInetAddress();
            byte[] macBytes = NetworkInterface.getByInetAddress(inetAddress).getHardwareAddress();
            if (macBytes == null) {
                return null;
            }
            StringBuilder res1 = new StringBuilder();
            for (int i = 0; i < macBytes.length; i++) {
                if (i != 0) {
                    res1.append(':');
                }
                // Masking with 0xFF maps the signed byte to 0–255, e.g. byte -1 becomes 255 and
                // hex "ff". A one-digit hex value gets a leading zero because 0 + s concatenates,
                // so 0x0A becomes "0a".
                String s = Integer.toHexString(macBytes[i] & 0xFF);
                res1.append(s.length() == 1 ? 0 + s : s);
            }
            // Bytes {0x0A, 0xFF, 0x01} end up as "0A:FF:01" after the colon joins and the
            // uppercasing.
            return res1.toString().toUpperCase();
        } catch (Exception ex) {
        }
        return null;
    }

    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            // Scans interfaces in enumeration order and returns the first address that is not
            // loopback and whose text form lacks the decoded substring; returns null if none
            // matches or if enumeration throws.
            Enumeration<?> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) en_netInterface
                        .nextElement();
                Enumeration<?> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    ip = (InetAddress) en_ip.nextElement();
                    // A rejected address resets ip to null, so the outer check breaks only after a
                    // real match; without the reset, the last rejected address would be returned.
                    if (!ip.isLoopbackAddress()
                            && ip.getHostAddress().indexOf(StringDecoder.decode(new byte[] {}, new byte[] {})) == -1)
                        break;
                    else
                        ip = null;
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    public static String getChannel(Context context) {
        // An unset channel, whether empty or null, is reported as "", so callers never get null.
        if (TextUtils.isEmpty(channel))
            return "";
        return channel;
    }

    public static void setChannel(String c) {
        // Only the first non-empty value sticks and later calls are ignored; a null or empty
        // argument leaves the slot open for another try.
        if (TextUtils.isEmpty(channel))
            channel = c;
    }

}
