/*
 * Derives small group numbers from the trailing characters of strings read as lowercase
 * hexadecimal. charToGroup maps the last character to 1..8, and decodeTokenGroup maps the last
 * three to 1..100; the public helpers apply these to the current user's group string or to a given
 * one. buildTimeToken works in reverse, producing a token whose trailing characters decode to a
 * requested pair.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.vipgift.StringDecoder;

public class UserGroupUtils {

    /** 无效分组 */
    public static final int INVALID_VALUE = -1;

    /**
     * 生成用户分组编码：末位字符分组 + 分隔串 + 末 3 位字符解析出的分组
     */
    public static String composeCode(String userGroups) {
        return userGroupOf(userGroups) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + decodeTokenGroup(userGroups);
    }


    /**
     * 获取当前用户所处的分组
     *
     * @return int
     */
    public static int currentUserGroup() {
        String userGroups = ComponentProvider.ComponentHub.getInstance().getUser().getUserGroup();
        if (TextUtils.isEmpty(userGroups) || userGroups.length() < 1) return INVALID_VALUE;
        return charToGroup(userGroups.charAt(userGroups.length() - 1));
    }

    /**
     * 根据 userGroups 推断用户分组
     * 规则：取 userGroups 的末尾字符，按 {@link #charToGroup(char)} 计算分组
     *
     * @param userGroups 分组字符串
     * @return 用户分组，字符串为空时返回 777
     */
    public static int userGroupOf(String userGroups) {
        if (TextUtils.isEmpty(userGroups) || userGroups.length() < 1) {
            return 777;
        }
        return charToGroup(userGroups.charAt(userGroups.length() - 1));
    }

    /**
     * 根据 token 字符获取其归属的分组值（1~8）
     * <p>
     * 映射公式：charGroup = charValue % 8 + 1
     * 其中 charValue（0~9 -> 0~9, a~f -> 10~15）
     */
    public static int charToGroup(char c) {
        int value = (int) c;
        // Digits need no offset because '0' is 48, a multiple of 8. For example, '9' (57) gives 57
        // % 8 = 1, so group 2, and 'a' becomes 10, so group 3. Uppercase 'A' (65) is not shifted
        // and gives group 2.
        if (value >= 97) value -= 87; // a~f (ASCII 97~102) → 10~15
        try {
            return 1 + value % 8;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * 从 token 解析分组值
     * <p>
     * 规则：取 token 最后 3 个字符，转换为 16 进制数值，除以 41 向下取整，再加 1
     *
     * @param token 待解析的字符串
     * @return int
     */
    public static int decodeTokenGroup(String token) {
        try {
            if (TextUtils.isEmpty(token) || token.length() < 3) return 1;
            char first = token.charAt(token.length() - 3);
            char second = token.charAt(token.length() - 2);
            char third = token.charAt(token.length() - 1);
            // Example: a trailing "1a3" gives 1*256 + 10*16 + 3 = 419, and 419 / 41 = 10, so the
            // result is 11. A trailing "fff" gives 4095 / 41 + 1 = 100.
            return (hexDigitValue(first) * 256 + hexDigitValue(second) * 16 + hexDigitValue(third)) / 41 + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * 将单个 16 进制字符映射为 0~15
     * <p>
     * 0~9 → 对应数值，a~f → 10~15
     */
    public static int hexDigitValue(char c) {
        int value = (int) c;
        if (value >= 97) value -= 87;
        try {
            return value % 16;
        } catch (Exception e) {
            return 1;
        }
    }


    /**
     * 检查当前用户分组是否在分组列表中
     *
     * @param groupsStr 以分隔串连接的分组字符串
     * @return true 如果当前用户分组在列表中
     */
    public static boolean isCurrentGroupListed(String groupsStr) {
        if (TextUtils.isEmpty(groupsStr)) {
            return false;
        }
        // 将当前用户分组转换为字符串形式
        String currentGroupStr = String.valueOf(currentUserGroup());
        try {
            // String.split treats the decoded separator as a regular expression. Groups are
            // compared as decimal strings, so an entry "3" matches group 3.
            String[] groups = groupsStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String group : groups) {
                if (currentGroupStr.equals(group)) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 根据给定的分组与序号生成时间戳 token，使其末位字符的分组与给定分组一致
     *
     * @param realToken 包含分组与序号的字符串
     * @return 时间戳 token，如果无法生成则返回空字符串
     */
    public static String buildTimeToken(String realToken) {
        String timeToken = "";
        try {
            String[] parts = realToken.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int realShardIndex = Integer.parseInt(parts[0]);
            int realClientIndex = Integer.parseInt(parts[1]);
            // Every integer in [base, base+41) divided by 41 gives realClientIndex - 1, which
            // decodeTokenGroup reverses when the hex has three digits. Any 16 consecutive integers
            // end in every hex digit, and each group 1..8 comes from two digits, so a shard of
            // 1..8 is always found. For example, parts 3 and 11 give base 410, whose hex is "19a";
            // 'a' maps to group 3, so the token is the millis followed by "19a", which decodes
            // back to 11 and 3.
            int base = (realClientIndex - 1) * 41;
            for (int i = base; i < base + 41; i++) {
                String hex = Integer.toHexString(i);
                int shard = charToGroup(hex.charAt(hex.length() - 1));
                if (shard == realShardIndex) {
                    timeToken = System.currentTimeMillis() + hex;
                    break;
                }
            }

        } catch (Exception ignore) {

        }
        // A null or unparsable realToken, fewer than two parts, or a shard outside 1..8 returns
        // the empty string.
        return timeToken;
    }

}
