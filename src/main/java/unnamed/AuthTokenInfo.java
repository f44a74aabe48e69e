/*
 * Turns an authorization result map into plain fields. The constructor copies three entries
 * matched by key, then splits the params entry into segments and keeps the tail of each segment
 * that starts with one of four prefixes. stripPrefix cuts off the matched prefix, and when the
 * split flag is set stripAffixes trims a leading marker and a trailing one. Any field whose source
 * is absent stays null, and the getters only read the stored values.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.Set;

public class AuthTokenInfo {
    private String token;
    private String params;
    private String state;
    //解析params后得到的值
    private String firstField;
    private String secondField;
    private String thirdField;
    private String fourthField;

    public AuthTokenInfo(Map<String, String> paramsMap, boolean split) {
        // A null map leaves every field null; the object is still usable and toString prints them
        // as null.
        if (paramsMap == null) {
            return;
        }
        Set<String> keys = paramsMap.keySet();
        // Keys that match none of the three names are skipped.
        for (String key : keys) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                token = paramsMap.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                params = paramsMap.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                state = paramsMap.get(key);
            }
        }
        // Without params there is nothing to split, so the four parsed fields stay null.
        if (params == null) {
            return;
        }
        // String.split takes a regular expression and drops trailing empty segments from its
        // result.
        String[] split1 = params.split(StringDecoder.decode(new byte[]{21}, new byte[]{}));
        for (String str : split1) {
            // The branches are tested in order, and only the first matching prefix applies to a
            // segment.
            if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                firstField = stripAffixes(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), str), split);
            } else if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                secondField = stripAffixes(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), str), split);
            } else if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                thirdField = stripAffixes(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), str), split);
            } else if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fourthField = stripAffixes(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), str), split);
            }
        }
    }

    private String stripAffixes(String str, boolean split) {
        // Trimming happens only when the caller asks for it and the value is non-empty; null and
        // empty input are returned unchanged.
        if (split && !TextUtils.isEmpty(str)) {
            if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // replaceFirst treats its first argument as a regular expression, so the marker is
                // matched as a pattern rather than literally.
                str=str.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (str.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Drops exactly one character, so a 9-character value becomes its first 8.
                str=str.substring(0,str.length()-1);
            }
        }
        return str;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // StringBuilder.append writes a null field as the text null; firstField, secondField and
        // fourthField are not printed.
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(thirdField);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(token);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(state);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(params);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return builder.toString();
    }

    private String stripPrefix(String prefix, String str) {
        // Relies on the caller having checked startsWith; a 5-character prefix on a 12-character
        // segment leaves the last 7 characters.
        return str.substring(prefix.length(), str.length());
    }

    public String getToken() {
        return token;
    }

    public String getSecondField() {
        return secondField;
    }

    public String getState() {
        return state;
    }

    public String getParams() {
        return params;
    }

    public String getFourthField() {
        return fourthField;
    }

    public String getThirdField() {
        return thirdField;
    }

    public String getFirstField() {
        return firstField;
    }
}
