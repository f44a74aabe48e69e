/*
 * Decides whether the current user qualifies for a sign-in reward. checkSignIn reads the sign-in
 * day, streak, last sign-in date and a JSON list of configurations from the preference store. It
 * picks the configuration whose tail number equals the last character of the user ID, optionally
 * advances and saves the day and streak, then passes the two reward types and the counts to
 * isRewardEligible. Both methods are static and share no fields; all state lives in the preference
 * store, so calls with add set to true change what later calls read.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SignInChecker {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    //根据本地保存的签到数据与用户ID尾号对应的配置判断是否满足条件，add为true时先更新签到天数
    public static boolean checkSignIn(boolean add) {
        // The same store is read here and written in the add branch, so the values saved at the
        // end are what the next call reads.
        PreferenceStore sp = PreferenceStore.getInstance(ApkInstaller.getApplication());
        int signDay = sp.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);   //签到天数
        int signContinuous = sp.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);  //连续签到天数
        String lastSignDate = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");    //最后签到日期
        String signConfig = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");  //签到配置信息
        LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + signDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + signContinuous + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastSignDate);
        LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + signConfig);
        // Each read above defaults to -1 or an empty string, so any of these results means the key
        // was never saved, and the method answers false before parsing anything.
        if (TextUtils.isEmpty(lastSignDate) || signDay == -1 || signContinuous == -1 || TextUtils.isEmpty(signConfig)) {
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Any exception from parsing, the date helpers or the store writes is printed and ends in
        // the false return after the catch.
        try {
            List<SignInConfig> signInConfigs = JSON.parseArray(signConfig, SignInConfig.class);
            if (signInConfigs == null) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            String curUid = NetUtils.getUserId(ApkInstaller.getApplication());    //当前用户ID
            if (TextUtils.isEmpty(curUid)) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // The empty check above guarantees at least one character, so this takes the last one;
            // a user ID ending in 7 gives "7".
            String mSign = curUid.substring(curUid.length() - 1);    //当前用户ID的尾号
            Integer signBeforeReward = null;            //签到前的奖励
            Integer signAfterReward = null;            //签到后的奖励
            // Only the first configuration whose tail number equals that string is used; later
            // duplicates are ignored, and a tail number longer than one character can never match.
            Iterator<SignInConfig> iterator = signInConfigs.iterator();
            while (iterator.hasNext()) {
                SignInConfig signInConfig = iterator.next();
                if (mSign.equals(signInConfig.tailNumber)) {
                    signBeforeReward = signInConfig.beforeReward;
                    signAfterReward = signInConfig.afterReward;
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + signInConfig.tailNumber + StringDecoder.decode(new byte[]{}, new byte[]{}) + signBeforeReward + StringDecoder.decode(new byte[]{}, new byte[]{}) + signAfterReward);
                    break;
                }
            }
            // Both stay null when no entry matched or the matched entry lacked a value; the
            // unboxing at the eligibility call depends on this check.
            if (signBeforeReward == null || signAfterReward == null) {
                return false;
            }
            String currentDate = DateUtils.formatDate(new Date());    //当前日期
            int lastIntervalDay = DateUtils.daysBetween(currentDate, lastSignDate);    //与最后一次签到日期相隔天数
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastSignDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastIntervalDay);
            // A result of -1 is treated as an unusable date and ends the check with false.
            if (lastIntervalDay == -1) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (add) {
                // Example: stored day 3 and interval 2 make 3 equal 2 + 1, so the streak rises
                // from 4 to 5 and the day stays 3; with interval 0 instead, the day becomes 1 and
                // the streak resets to 1.
                if (signDay == lastIntervalDay + 1) {
                    signContinuous = signContinuous + 1;     //连续签到天数加1
                } else {
                    sp.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastIntervalDay + 1);
                    signDay = lastIntervalDay + 1;   //更新签到天数
                    signContinuous = 1;     //连续签到天数重置
                }
                // The streak is written in both branches, the day only in the reset branch, and
                // commit saves them together; the last sign-in date is not changed here, so a
                // second call with add true on the same stored values increments the streak again.
                sp.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), signContinuous);
                sp.commit();     //提交更改
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + signContinuous + StringDecoder.decode(new byte[]{}, new byte[]{}) + signDay);
            }
            boolean checkFlag = isRewardEligible(signBeforeReward, signAfterReward, signDay, signContinuous);
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + checkFlag);
            return checkFlag;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only through the catch, so errors give the same answer as missing data.
        return false;
    }

    /**
     * beforeType picks a rule for signDay (0 above 1, 1 exactly 1, 2 any) and afterType picks one
     * for signContinuous (0 above 1, 1 exactly 1, 2 any); both must hold. Example: types 1 and 0
     * with day 1 and streak 3 give true.
     */
    public static boolean isRewardEligible(int beforeType, int afterType, int signDay, int signContinuous) {
        if (beforeType == 0 && afterType == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return signDay > 1 && signContinuous > 1;
        } else if (beforeType == 0 && afterType == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return signDay > 1 && signContinuous == 1;
        } else if (beforeType == 0 && afterType == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return signDay > 1;
        } else if (beforeType == 1 && afterType == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return signDay == 1 && signContinuous > 1;
        } else if (beforeType == 1 && afterType == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return signDay == 1 && signContinuous == 1;
        } else if (beforeType == 1 && afterType == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return signDay == 1;
        } else if (beforeType == 2 && afterType == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return signContinuous > 1;
        } else if (beforeType == 2 && afterType == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return signContinuous == 1;
        } else if (beforeType == 2 && afterType == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        // Any type outside 0 to 2 matches no branch and yields false.
        return false;
    }
}
