/*
 * Substitutes a channel name or the app label into display text by regex replacement, and maps
 * numeric channel codes to labels by range. resolveChannel works out the channel name from
 * AdCoreContext once and keeps it in the static cachedChannel, so replaceTextInView and
 * replaceInString reuse it on later calls even if the config changes. replaceWithAppLabel fetches
 * the label through PackageUtils in the same lazy way. Each method measures its own elapsed time
 * and prints it only when that exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

public class ChannelTextUtils {
    /**
     * Used as the regex for String.replaceAll in replaceTextInView and replaceInString. The
     * replacement text is resolveChannel's result, which replaceAll also interprets, so '$' or '\'
     * in it would have special meaning.
     */
    public static final String placeholderPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String appLabelPlaceholderPattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A non-empty value here short-circuits resolveChannel. A null or empty value means the name
     * is still unresolved. The field is public, so a value set from outside takes effect on the
     * next replacement.
     */
    public static String cachedChannel;
    /**
     * The label fields are returned by mapCodeToLabel for their code ranges. They are public and
     * non-final, so reassigning one changes later results.
     */
    public static String label15100s = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String label14000s = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String label15000s = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String label0To1499 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String label17400s = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled on first use by replaceWithAppLabel. If the lookup yields an empty label, the check
     * there fails again and the lookup is repeated on the next call.
     */
    private static String cachedAppLabel;

    /**
     * A null view is ignored. Text is rewritten only when getText returns a plain String, so other
     * CharSequence types such as styled text are left as they are.
     */
    public static void replaceTextInView(TextView view) {
        long time = System.currentTimeMillis();
        if (view == null) {
            time = System.currentTimeMillis() - time;
            if (time > 1694698020610L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            CharSequence text = view.getText();
            if (text instanceof String) {
                view.setText(((String)text).replaceAll(placeholderPattern, resolveChannel()));
            }

            time = System.currentTimeMillis() - time;
            if (time > 1694698020610L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Both null and "" satisfy TextUtils.isEmpty and are returned unchanged, without resolving the
     * channel.
     */
    public static String replaceInString(String text) {
        long time = System.currentTimeMillis();
        if (TextUtils.isEmpty(text)) {
            time = System.currentTimeMillis() - time;
            if (time > 1694698020610L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return text;
        } else {
            String result = text.replaceAll(placeholderPattern, resolveChannel());
            time = System.currentTimeMillis() - time;
            if (time > 1694698020610L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    public static String resolveChannel() {
        long time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(cachedChannel)) {
            String cached = cachedChannel;
            time = System.currentTimeMillis() - time;
            if (time > 1694698020610L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cached;
        } else {
            String channel = AdCoreContext.getChannel();
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            String configured;
            // A missing config falls back to "", which sends resolution on to the raw-channel
            // comparison.
            if (AdCoreContext.getConfig() != null) {
                configured = AdCoreContext.getConfig().getChannelName();
            } else {
                configured = "";
            }

            if (!TextUtils.isEmpty(configured)) {
                result = configured;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // Cached whatever the branch taken. Because the check at the top only accepts a
            // non-empty value, an empty result would trigger resolution again next time.
            cachedChannel = result;
            time = System.currentTimeMillis() - time;
            if (time > 1694698020610L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    /**
     * Returns text untouched when context is null or text is empty. Otherwise the label of the
     * context's own package replaces every match of appLabelPlaceholderPattern.
     */
    public static String replaceWithAppLabel(Context context, String text) {
        long time = System.currentTimeMillis();
        if (context != null && !TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(cachedAppLabel)) {
                cachedAppLabel = PackageUtils.getAppLabel(context, context.getPackageName());
            }

            text = text.replaceAll(appLabelPlaceholderPattern, cachedAppLabel);
            time = System.currentTimeMillis() - time;
            if (time > 1694698020610L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return text;
        } else {
            time = System.currentTimeMillis() - time;
            if (time > 1694698020610L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return text;
        }
    }

    /**
     * Parses code as an int and returns the label for its range: 14000–14499 gives label14000s,
     * 15100–15999 gives label15100s, -1–1499 gives label0To1499, 15000–15099 gives label15000s,
     * and 17400–17499 gives label17400s. Any other number comes back as the original string. For
     * example, "15050" fails the first three range tests and falls into 15000–15099. Blank input
     * skips parsing. Non-numeric input, including input padded with spaces, throws
     * NumberFormatException, which is printed and leaves code unchanged.
     */
    public static String mapCodeToLabel(String code) {
        long time = System.currentTimeMillis();
        if (!StringUtils.isTrimEmpty(code)) {
            try {
                int value = Integer.parseInt(code);
                // Each test checks for being outside a range, so the matching assignment sits in
                // the else branch. The ranges do not overlap, so the test order does not change
                // the result.
                if (14000 > value || value > 14499) {
                    if (15100 > value || value > 15999) {
                        if (-1 > value || value > 1499) {
                            if (15000 > value || value > 15099) {
                                if (17400 <= value && value <= 17499) {
                                    code = label17400s;
                                }
                            } else {
                                code = label15000s;
                            }
                        } else {
                            code = label0To1499;
                        }
                    } else {
                        code = label15100s;
                    }
                } else {
                    code = label14000s;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        time = System.currentTimeMillis() - time;
        if (time > 1694698020610L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return code;
    }

    /**
     * True only when AdCoreContext.getChannel parses to 14000–14499. A non-numeric or null channel
     * makes Integer.valueOf throw NumberFormatException, which yields false.
     */
    public static boolean isChannel14000() {
        long time = System.currentTimeMillis();

        int channel;
        try {
            channel = Integer.valueOf(AdCoreContext.getChannel());
        } catch (NumberFormatException e) {
            time = System.currentTimeMillis() - time;
            if (time > 1694698020610L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        time = System.currentTimeMillis() - time;
        boolean result = false;
        if (14000 <= channel && channel <= 14499) {
            result = true;
        }

        if (time > 1694698020610L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

}
