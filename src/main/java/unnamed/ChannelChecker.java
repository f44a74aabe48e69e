/*
 * Decides, from the app's channel string and the configured product code, which channel-dependent
 * branches apply: membership in a blocked list or in one of five hard-coded channel groups, a
 * combined feature gate, label lookup and single-channel tab-hiding checks. Every channel method
 * fetches the channel afresh through ChannelHelper.getChannel and compares it by exact,
 * case-sensitive String equality against constants produced by StringDecoder.decode. The only
 * shared state is static: two channel constants and the blocked list, all built once during class
 * initialization and not changed afterwards by this class. Product-code methods read
 * RemoteConfig.productCode at call time, so their results follow whatever value it holds then.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel checks based on the app's channel and the configured product code.
 */
public class ChannelChecker {

    /**
     * Decoded once when the class initializes; isPrimaryChannel and getChannelList both read this
     * field, so they see the same string for the life of the process.
     */
    public static final String primaryChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Also decoded once at class initialization; only isSecondaryChannel reads it.
     */
    public static final String secondaryChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Filled with twelve entries by the static block below and never modified elsewhere in this
     * class. isBlockedChannel tests membership with contains, which uses equals, so matching is
     * exact and a duplicate entry would change no result.
     */
    private static final List<String> blockedChannels = new ArrayList<String>();

    static {
        // The twelve adds are split by blank lines into runs of two, four and six; their order has
        // no effect on the contains lookup.
        blockedChannels.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{},new byte[]{}));

        blockedChannels.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{},new byte[]{}));

        blockedChannels.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Checks whether the current channel is the primary channel.
     */
    public static boolean isPrimaryChannel(Context context){
        // The fetched channel is the receiver of equals, so a null channel would throw
        // NullPointerException here instead of returning false.
        return ChannelHelper.getChannel(context).equals(primaryChannel);
    }

    /**
     * Checks whether the current channel is the secondary channel.
     */
    public static boolean isSecondaryChannel(Context context){
        // Here the constant is the receiver, so a null channel simply yields false, given the
        // decoded constant itself is non-null.
        return secondaryChannel.equals(ChannelHelper.getChannel(context));
    }

    /**
     * Checks whether the current channel is in the blocked list or in one of the channel groups.
     */
    public static boolean isBlockedChannel(Context context){
        // The blocked list is checked first and returns before any group method runs, so a channel
        // found here produces none of the group log lines.
        if(blockedChannels.contains(ChannelHelper.getChannel(context))){
            return true;
        }

        // Groups are tried in the order one, two, three, five, four; each calls getChannel again
        // and logs on a match, so only the first matching group logs. For example, a channel
        // present in both group five and group four would log only the group five line.
        if(isGroupOneChannel(context)){
            return true;
        }
        if(isGroupTwoChannel(context)){
            return true;
        }
        if(isGroupThreeChannel(context)){
            return true;
        }
        if(isGroupFiveChannel(context)){
            return true;
        }
        if(isGroupFourChannel(context)){
            return true;
        }
        return false;
    }

    /**
     * Compares the channel against eight decoded constants joined by ||, stopping at the first
     * equal one; the constants are decoded again on every call rather than cached. On a match it
     * logs a decoded tag and a decoded message followed by the channel, then returns true.
     */
    public static boolean isGroupOneChannel(Context context) {
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Same shape as isGroupOneChannel with its own eight constants; isFeatureEnabled also calls
     * it, so a match found there is logged as well.
     */
    public static boolean isGroupTwoChannel(Context context){
        String channel = ChannelHelper.getChannel(context);
        if(channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){

            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Eight-constant check like the others; isBlockedChannel reaches it only when the list and
     * groups one and two did not match.
     */
    public static boolean isGroupThreeChannel(Context context) {
        String channel = ChannelHelper.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Checked last by isBlockedChannel, after group five, so its log line appears only when no
     * earlier check matched.
     */
    public static boolean isGroupFourChannel(Context context) {
        String channel = ChannelHelper.getChannel(context);
        if(channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){

            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Eight-constant check; isBlockedChannel calls it before isGroupFourChannel despite the
     * numbering.
     */
    public static boolean isGroupFiveChannel(Context context) {
        String channel = ChannelHelper.getChannel(context);
        if(channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){

            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Returns a label for the configured product code; the context is not used.
     */
    public static String getChannelLabel(Context context) {
        // Seven decoded codes are compared in turn and the first equal one returns its paired
        // label. With the product code as the argument, a null code matches nothing and reaches
        // the fallback at the end, given non-null decoded codes.
        String defaultLabel = RemoteConfig.productCode;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        // Fallback label for any product code outside the seven-way chain.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns a label for the configured product code.
     */
    public static String getDefaultLabel() {
        // Same seven-way first-match chain as getChannelLabel but without a context parameter; its
        // codes and labels are its own decoded constants, so the two methods agree only where
        // those constants coincide.
        String defaultLabel = RemoteConfig.productCode;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        // Fallback when none of the seven codes match.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Logs and combines the platform, login, channel group and vendor checks.
     */
    public static boolean isFeatureEnabled(Context context) {
        // Read once, so the logged login state and the one used in the return are the same value.
        boolean isLogin = UserInfoManager.getInstance().isLoggedIn();
        // Building this message runs isPlatformSupported, isGroupTwoChannel and isVendorMatched
        // once each, unconditionally; the return below may run them again, so a group two match
        // can be logged twice in one call.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isPlatformSupported() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isLogin + StringDecoder.decode(new byte[]{}, new byte[]{}) + isGroupTwoChannel(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isVendorMatched());
        // The return short-circuits in the order platform, login, group two, vendor. For example,
        // with an unsupported product code it returns false without re-running the channel or
        // vendor checks, although the log line above already ran them.
        return isPlatformSupported()
                && isLogin && isGroupTwoChannel(context)
                && isVendorMatched();
    }

    /**
     * Checks whether the configured product code is one of the supported values.
     */
    public static boolean isPlatformSupported() {
        // Four decoded codes are accepted; the product code is the argument of equals, so an
        // unmatched or null code falls through to false, given non-null decoded codes.
        String defaultLabel = RemoteConfig.productCode;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return true;
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return true;
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return true;
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultLabel))
            return true;
        return false;
    }

    public static boolean isVendorMatched() {
        // Build.MANUFACTURER is compared exactly, so a manufacturer string that differs only in
        // letter case does not match.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * Returns a list containing the channel label and the primary channel identifier.
     */
    public static List<String> getChannelList() {
        // A new two-element list on each call, with the label at index 0 and the primary channel
        // at index 1; a caller that changes it does not affect later calls.
        List<String> channelList = new ArrayList<>();
        // The context from ApkInstaller.getContext() has no effect on the label, which depends
        // only on RemoteConfig.productCode.
        channelList.add(getChannelLabel(ApkInstaller.getContext()));
        channelList.add(primaryChannel);
        return channelList;
    }

    /**
     * Checks whether the current channel hides the article (news) tab.
     */
    public static boolean isArticleHiddenChannel(Context context) {
        // Compares the channel to a single decoded constant, with the constant as receiver so a
        // null channel gives false rather than throwing.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelHelper.getChannel(context));
    }

    /**
     * Checks whether the current channel hides the video tab.
     */
    public static boolean isVideoHiddenChannel(Context context) {
        // Independent of the other tab checks; one channel hides several tabs only if several of
        // their constants equal it.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelHelper.getChannel(context));
    }

    /**
     * Checks whether the current channel hides the recommend tab.
     */
    public static boolean isRecommendHiddenChannel(Context context) {
        // Exact match against one constant; any other channel, including a blocked one, leaves
        // this tab shown.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelHelper.getChannel(context));
    }

    /**
     * Checks whether the current channel hides the theater tab.
     */
    public static boolean isTheaterHiddenChannel(Context context) {
        // Like the other three tab checks, this fetches the channel on every call, so its result
        // tracks the channel at call time.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelHelper.getChannel(context));
    }
}
