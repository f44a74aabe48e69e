/*
 * Builds the app's page addresses as strings and opens a few routed screens. Most builders read
 * the current host from NetUtils.getHost(AppContext.get()) and append a path constant and any
 * caller arguments. They then URL-encode that inner address and put it after a decoded prefix, so
 * the inner address travels as one escaped component of the outer string. Some variants pick fixed
 * strings by NetUtils.isTestEnvironment, append RemoteConfig.configParam, or add a trailer holding
 * the result encoded again. The only state is constants decoded at class load, and the host is
 * looked up on every call, so no call order is needed.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ClipboardUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {

    /**
     * Path constants are decoded once, when the class is initialized. Each builder appends one of
     * them directly after the host, so any separator between host and path must be part of the
     * decoded constant itself. The public ones are read by other classes too, so changing a value
     * changes those callers as well.
     */
    public static final String SPARE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESERVED_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOGGED_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ALTERNATE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read by both getSharedPageUrl and getSharedPageRouteUrl, which differ only in the decoded
     * prefix they put in front.
     */
    private static final String SHARED_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MAIN_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String BASE_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String INDEXED_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RECORD_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared by getSignedPageUrl and getSecondarySignedPageUrl, so a change here moves both.
     */
    private static final String SIGNED_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ITEM_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FULL_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHARSET_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONFIG_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared by getFilterUrl and getRangeUrl; the two differ only in the types of the values
     * written after it.
     */
    private static final String FILTER_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String INFO_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String AMOUNT_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DETAIL_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DASH_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SUMMARY_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String OVERVIEW_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String GROUP_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String HELP_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String INTRO_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String HISTORY_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACTIVITY_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LINK_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LEVEL_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LIST_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String OPTIONS_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NUMBERED_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String QUESTION_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String REFERENCE_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String QUERY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used both to build the match page address and by isUrlMatch to recognise one, so the two
     * agree only while they read this same constant.
     */
    public static final String MATCH_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CATALOG_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SIGNED_VIEW_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SIGNED_MENU_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PARAMS_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String OUTLINE_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SUFFIXED_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FORMATTED_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getHostUrl() {
        // Picks between two fixed decoded results by comparing the current host with a decoded
        // value. equals is exact and case-sensitive, so any host that differs even in case gets
        // the second result.
        String env = NetUtils.getHost(AppContext.get());
        return env.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getOnlineUrl() {
        // Unlike getHostUrl, the choice here comes from NetUtils.isTestEnvironment rather than
        // from the host string, and neither result contains the host.
        if (NetUtils.isTestEnvironment()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String getListPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        // Most builders below follow this pattern: URLEncoder.encode turns ':', '/', '?', '&' and
        // '=' into percent escapes and spaces into '+'. For an inner text reading "a b/c", the
        // appended text is "a+b%2Fc".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + LIST_PAGE_PATH);
    }

    public static String getDetailPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + DETAIL_PAGE_PATH);
    }

    public static String logAndGetUrl() {
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        String env = NetUtils.getHost(AppContext.get());
        String path = env + LOGGED_PAGE_PATH;
        // Logs at error level the exact string that is returned; the encoding runs twice on the
        // same input, once for the log and once for the result, so both agree.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + host + URLEncoder.encode(path));
        return host + URLEncoder.encode(path);
    }

    public static String getRecordPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + RECORD_PAGE_PATH);
    }

    public static String getItemPageUrl(int id) {
        String env = NetUtils.getHost(AppContext.get());
        // The id is written in decimal after a decoded separator inside the encoded part, and
        // digits pass URLEncoder unchanged, so for id 42 the result ends in "42".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + ITEM_PAGE_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
    }

    // The trailing part carries the whole target URL encoded once more.
    public static String getSignedPageUrl(int id) {
        // partA stays plain at the front but is encoded inside the trailer, while the path is
        // encoded once in each place. With a hypothetical partA of "p?", the front keeps "p?" and
        // the trailer holds "p%3F".
        String partA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String env = NetUtils.getHost(AppContext.get());
        String path = env + SIGNED_PAGE_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        String hash = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(partA + path);
        return partA + URLEncoder.encode(path) + hash;
    }

    /**
     * Builds the same shape as getSignedPageUrl from the same SIGNED_PAGE_PATH and id; only the
     * decoded prefix, separator and trailer marker can make the two results differ.
     */
    public static String getSecondarySignedPageUrl(int id) {
        String partA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String env = NetUtils.getHost(AppContext.get());
        String path = env + SIGNED_PAGE_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        String hash = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(partA + path);
        return partA + URLEncoder.encode(path) + hash;
    }

    public static String getSharedPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + SHARED_PAGE_PATH);
    }

    public static String getEncodedFullPageUrl() {
        // Encodes the unencoded address from getFullPageUrl, so the two always share host and
        // path; a change to getFullPageUrl changes this result as well.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getFullPageUrl());
    }

    public static String getFullPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        // Returns host plus path with no prefix and no encoding, unlike the wrapped builders
        // around it.
        return env + FULL_PAGE_PATH;
    }

    public static String getCharsetEncodedPageUrl() {
        String partA = StringDecoder.decode(new byte[]{}, new byte[]{});
        // partC stays null if the encoder throws; string concatenation then appends the four
        // characters "null" after partA rather than failing.
        String partC = null;
        try {
            String env = NetUtils.getHost(AppContext.get());
            String pagePath = env + CHARSET_PAGE_PATH;
            // Uses the two-argument encoder with a decoded charset name; a name the platform does
            // not support raises UnsupportedEncodingException, which is caught below and only
            // printed.
            partC = URLEncoder.encode(pagePath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return partA + partC;
    }

    public static String getConfigPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        // RemoteConfig.configParam is read on each call and appended raw after the path before the
        // whole is encoded, so whatever value it holds at call time is used.
        String path = env + CONFIG_PAGE_PATH + RemoteConfig.configParam;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(path);
    }

    public static String getPathUrl() {
        // The inner text here has no host: configParam is wrapped between two decoded pieces and
        // only that inner text is encoded.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + RemoteConfig.configParam + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getInfoPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + INFO_PAGE_PATH);
    }

    public static String getAmountPageUrl(double param) {
        String env = NetUtils.getHost(AppContext.get());
        // The double becomes text through Double.toString, so 12.5 gives "12.5", 3 gives "3.0" and
        // 10000000 gives "1.0E7"; the receiving page sees that form.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + AMOUNT_PAGE_PATH + param);
    }

    public static String getMainPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + MAIN_PAGE_PATH);
    }

    public static String getBasePageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + BASE_PAGE_PATH);
    }

    public static String getIndexedPageUrl(String suffix, int index) {
        // The suffix argument is appended outside the encoded part and is not escaped, so any '&',
        // '?' or space in it reaches the result as is. Only the host, path and index at the end
        // are encoded.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(suffix);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String env = NetUtils.getHost(AppContext.get());
        String path = env + INDEXED_PAGE_PATH + index;
        sb.append(URLEncoder.encode(path));
        return sb.toString();
    }

    public static String getFilterUrl(String filterType, int nodeId, int codeType, boolean extra) {
        // Fields go in as host, FILTER_PATH, then filterType, nodeId, codeType and extra, each
        // after its own decoded separator. Ints are written in decimal and the boolean as "true"
        // or "false", and the whole inner string, filterType included, is encoded once.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String env = NetUtils.getHost(AppContext.get());
        StringBuffer filterBuffer = new StringBuffer(env);
        filterBuffer.append(FILTER_PATH);
        filterBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filterBuffer.append(filterType);
        filterBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filterBuffer.append(nodeId);
        filterBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filterBuffer.append(codeType);
        filterBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filterBuffer.append(extra);
        sb.append(URLEncoder.encode(filterBuffer.toString()));
        return sb.toString();
    }

    public static String getRangeUrl(String filterType, double minVal, double maxVal, boolean flag) {
        // Same layout as getFilterUrl, but the bounds are doubles written by StringBuffer.append,
        // so 5 becomes "5.0"; nothing checks that minVal is at most maxVal.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String env = NetUtils.getHost(AppContext.get());
        StringBuffer rangeBuffer = new StringBuffer(env);
        rangeBuffer.append(FILTER_PATH);
        rangeBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rangeBuffer.append(filterType);
        rangeBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rangeBuffer.append(minVal);
        rangeBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rangeBuffer.append(maxVal);
        rangeBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rangeBuffer.append(flag);
        sb.append(URLEncoder.encode(rangeBuffer.toString()));
        return sb.toString();
    }

    public static String getDashUrl() {
        String env = NetUtils.getHost(AppContext.get());
        // Same host-plus-path pattern as getListPageUrl, with DASH_PATH.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + DASH_PATH);
    }

    public static String getSummaryPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + SUMMARY_PAGE_PATH);
    }

    public static String getOverviewPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + OVERVIEW_PAGE_PATH);
    }

    public static String getGroupPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + GROUP_PAGE_PATH);
    }

    /**
     * The suffix follows a decoded separator inside the encoded part, so unlike the suffix in
     * getIndexedPageUrl its special characters are escaped.
     */
    public static String getGroupPageUrl(String suffix) {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + GROUP_PAGE_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix);
    }

    public static String getLinkPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + LINK_PAGE_PATH);
    }

    /**
     * Same as the no-argument overload plus a decoded separator and the suffix, all inside the
     * encoded part.
     */
    public static String getLinkPageUrl(String suffix) {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + LINK_PAGE_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix);
    }

    public static String getHelpPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + HELP_PAGE_PATH);
    }

    public static String getIntroPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + INTRO_PAGE_PATH);
    }

    public static String getHistoryPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + HISTORY_PAGE_PATH);
    }

    public static String getActivityPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + ACTIVITY_PAGE_PATH);
    }

    public static String getLevelPageUrl(int level, boolean checked) {
        String env = NetUtils.getHost(AppContext.get());
        // checked is sent as 1 or 0, not "true" or "false". For level 3 with checked true, the
        // tail reads "3", a separator, then "1".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + LEVEL_PAGE_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}) + (checked ? 1 : 0));
    }

    public static String getOptionsPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + OPTIONS_PAGE_PATH);
    }

    public static String getNumberedPageUrl(int level) {
        String env = NetUtils.getHost(AppContext.get());
        // The level is appended right after the path with no separator, so the path constant must
        // end where the number is meant to start.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + NUMBERED_PAGE_PATH + level);
    }

    public static String getReferencePageUrl(String suffix) {
        String env = NetUtils.getHost(AppContext.get());
        // The suffix follows the path with no separator, inside the encoded part.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + REFERENCE_PAGE_PATH + suffix);
    }

    public static String getQuestionPageUrl(String suffix) {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + QUESTION_PAGE_PATH + suffix);
    }

    public static String getStatusUrl() {
        // Neither branch uses the host; the test-or-live choice only picks which decoded path is
        // encoded after basePath.
        String basePath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String durationPath;
        if (NetUtils.isTestEnvironment()) {
            durationPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            durationPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return basePath + URLEncoder.encode(durationPath);
    }

    public static String getDefaultQueryUrl() {
        // Passing null makes getQueryUrl take its empty branch, giving the same result as passing
        // "".
        return getQueryUrl(null);
    }

    public static String getQueryUrl(String str) {
        String segment;
        // TextUtils.isEmpty is true for both null and "", so either builds the segment without the
        // separator and suffix.
        if (TextUtils.isEmpty(str)) {
            segment = URLEncoder.encode(NetUtils.getHost(AppContext.get()) + QUERY_PATH);
        } else {
            segment = URLEncoder.encode(NetUtils.getHost(AppContext.get()) + QUERY_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        }

        String template = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The decoded template must hold a format specifier for the encoded segment. String.format
        // throws MissingFormatArgumentException if it needs more arguments than one and ignores
        // surplus ones.
        String baseUrl = String.format(template, segment);
        // The trailer is not computed by hashing: it is a decoded piece followed by the
        // URL-encoded baseUrl, so the result repeats baseUrl one encoding level deeper.
        String hmac = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(baseUrl);
        return baseUrl + hmac;
    }

    public static String getMatchPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + MATCH_PATH);
    }

    public static void openPageWithIds(int uid, int aid) {
        // Routes through ARouter to a decoded path, with uid and aid as int extras under two
        // decoded keys, then navigates; nothing is returned to the caller.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), uid).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), aid).navigation();
    }

    public static String getCatalogPageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + CATALOG_PAGE_PATH);
    }

    public static String getSignedViewUrl() {
        String segmentA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String env = NetUtils.getHost(AppContext.get());
        String segmentB = env + SIGNED_VIEW_PATH;
        // Same three-part layout as getSignedPageUrl, but with SIGNED_VIEW_PATH and no id.
        String segmentC = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(segmentA + segmentB);
        return segmentA + URLEncoder.encode(segmentB) + segmentC;
    }

    public static String getSignedMenuUrl() {
        String segmentA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String env = NetUtils.getHost(AppContext.get());
        String segmentB = env + SIGNED_MENU_PATH;
        // Same layout again, with SIGNED_MENU_PATH.
        String segmentC = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(segmentA + segmentB);
        return segmentA + URLEncoder.encode(segmentB) + segmentC;
    }

    public static String getParamsPageUrl(String prefix, String suffix) {
        String env = NetUtils.getHost(AppContext.get());
        // The second parameter, suffix, is written first, then a separator, then prefix; swapping
        // the arguments swaps their places in the address.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + PARAMS_PAGE_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix);
    }

    public static String getOutlinePageUrl() {
        String env = NetUtils.getHost(AppContext.get());
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + OUTLINE_PAGE_PATH);
    }

    public static void openPageWithFlags(String title) {
        // Navigates with three boolean extras set to true, false and true, and the title as a
        // string extra, each under its own decoded key.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), title).navigation();
    }

    public static boolean isUrlMatch(String url) {
        // A plain substring test on the raw url. If url holds the path only in percent-encoded
        // form and encoding changes any of its characters, no match is found. A null url throws
        // NullPointerException.
        return url.contains(MATCH_PATH);
    }

    public static String getPathWithSuffix(String suffix) {
        String env = NetUtils.getHost(AppContext.get());
        // Returns host, path and suffix as they are, with no prefix and no encoding of the suffix.
        return env + SUFFIXED_PATH + suffix;
    }

    public static String getFormattedPageUrl(String first, String second, long value) {
        String format = StringDecoder.decode(new byte[]{}, new byte[]{});
        String env = NetUtils.getHost(AppContext.get());
        String path = FORMATTED_PATH;
        // Five values go to the decoded format string in the order host, path, first, second,
        // value. Its specifiers decide which appear and where, and a template that asks for more
        // arguments than five throws.
        String formatted = String.format(format, env, path, first, second, value);
        // Uri.encode differs from the URLEncoder used elsewhere: it writes a space as %20 rather
        // than '+', and leaves letters, digits and "_-!.~'()*" as they are.
        String encoded = Uri.encode(formatted);
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + encoded;
    }

    public static String getSharedPageRouteUrl() {
        String env = NetUtils.getHost(AppContext.get());
        // The inner part is identical to getSharedPageUrl; only the decoded prefix in front can
        // differ.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + SHARED_PAGE_PATH);
    }

    public static String getInlinePathUrl() {
        String env = NetUtils.getHost(AppContext.get());
        // The path is decoded inline here instead of coming from one of the constants above.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(env + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void copyPrimaryLink() {
        // Copies host plus a decoded path, unencoded and without any prefix, to the clipboard; the
        // three copy methods differ only in that path.
        ClipboardUtils.copy(NetUtils.getHost(AppContext.get()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static void copySecondaryLink() {
        ClipboardUtils.copy(NetUtils.getHost(AppContext.get()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static void copyTertiaryLink() {
        ClipboardUtils.copy(NetUtils.getHost(AppContext.get()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

}
