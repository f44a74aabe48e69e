/*
 * Groups fixed configuration values as public static final fields on a final class that has no
 * methods. The primitive and String fields are compile-time constants, so Java copies their values
 * into every class that reads them. A change here therefore only reaches those classes after they
 * are recompiled. The three boxed fields at the end are ordinary objects that are created when
 * this class initializes and are read from it at run time.
 */
package com.syvetor.vipgift;

public final class VipGiftConstants {
    public static final String settingA = "";

    public static final String settingB = "";

    public static final String settingC = "";

    public static final String settingD = "";

    public static final String settingE = "";

    public static final String settingF = "";

    public static final String settingH = "";

    public static final String settingI = "";

    public static final String settingJ = "";

    public static final String settingK = "";

    public static final String settingL = "";

    public static final String settingM = "";

    /**
     * The page size is stored as the text "20" rather than as an int, so a caller that needs a
     * number has to parse it.
     */
    public static final String pageSize = "20";

    public static final String settingO = "";
    public static final String settingP = "";
    public static final String settingQ = "";
    public static final String settingR = "";
    public static final String settingS = "";
    public static final String settingT = "";
    public static final String settingU = "";

    /**
     * 600000 milliseconds is ten minutes: 600000 / 1000 gives 600 seconds, and 600 / 60 gives 10
     * minutes.
     */
    public static final long timeoutMillis = 600000L;

    public static final String settingW = "";

    public static final String settingX = "";

    public static final String settingY = "";

    public static final String settingZ = "";

    public static final String settingAa = "";

    public static final String settingAb = "";

    public static final boolean flagA = false;

    public static final String settingAc = "";

    public static final String settingAd = "";

    public static final String settingAe = "";

    public static final String settingAf = "";

    public static final String settingAg = "";

    public static final String settingAh = "";
    public static final String settingAi = "";

    public static final String settingAj = "";

    public static final String settingAk = "";

    public static final String settingAl = "";
    public static final String settingAm = "";
    public static final String settingAn = "";

    public static final String settingAo = "";


    public static final String settingAq = "";
    public static final String settingAp = "";
    public static final String settingAr = "";

    public static final String settingBb = "";

    public static final String buildType = "release";

    public static final String settingDd = "";

    /**
     * maxItems is a primitive int, so, like the other primitives here, its value is inlined into
     * callers at compile time.
     */
    public static final int maxItems = 100;

    public static final String versionName = "1.0.0";
    public static final String settingG = "";


    public static final String settingHh = "";

    public static final String settingIi = "";

    public static final String settingJj = "";

    public static final String settingKk = "";

    public static final boolean flagM = false;
    public static final String settingNn = "";

    public static final boolean flagO = false;
    public static final String settingPp = "";

    public static final String settingRr = "";

    public static final String settingSs = "";

    public static final String settingTt = "";

    /**
     * baseUrl and apiBaseUrl hold the same value, trailing slash included, so a relative path
     * appended to either ends up directly after that slash.
     */
    public static final String baseUrl = "https://api.service.example/";

    public static final String apiBaseUrl = "https://api.service.example/";

    public static final String settingUu = "";

    public static final String settingVv = "";

    public static final String settingWw = "";

    public static final String settingZz = "";

    /**
     * 50 * 50 * 1000 is evaluated in int arithmetic to 2,500,000 and then autoboxed to Integer.
     * Because the field is a boxed type, it is not a compile-time constant.
     */
    public static final Integer maxCacheBytes = 50 * 50 * 1000;
    /**
     * defaultId and defaultCode are boxed as well, so == against another Long or Integer object
     * compares references, while equals or unboxing compares the values.
     */
    public static final Long defaultId = -1L;
    public static final Integer defaultCode = 229;
}
