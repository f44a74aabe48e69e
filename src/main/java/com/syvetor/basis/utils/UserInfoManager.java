package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The signed-in user's state and the user's switches, kept in an MMKV store. The state is written by the account
 * service when a sign-in succeeds ({@link #saveUser}); without a sign-in the user is a signed-out, non-member one.
 */
public class UserInfoManager {

    private static final String STORE_ID = "user_info";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_VIP = "vip";
    private static final String KEY_MONEY = "money";
    private static final String KEY_REGISTER_CHANNEL = "register_channel";
    private static final String KEY_FIRST_ACTIVE_DAY = "first_active_day";
    private static final String KEY_TRACKING = "tracking_enabled";
    private static final String KEY_SYNCED = "user_synced";
    private static final String KEY_NEWS = "news_enabled";
    private static final String KEY_NOTIFICATION = "notification_enabled";
    private static final String KEY_BACKGROUND_INTERVAL = "background_interval";
    private static final String KEY_HOT_START = "hot_start_enabled";
    private static final String KEY_RESTART_DISABLED = "restart_disabled";
    private static final String KEY_IMEI = "imei_enabled";
    private static final String KEY_AD = "ad_enabled";
    private static final String KEY_TODAY = "today";
    private static final String KEY_TODAY_COUNT = "today_count";

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    private MMKV store() {
        return MmkvHelper.getInstance().getMmkv(STORE_ID);
    }

    /** Records a signed-in user; called by the account service. */
    public void saveUser(int userId, String userName, String token, boolean vip) {
        MMKV kv = store();
        kv.encode(KEY_USER_ID, userId);
        kv.encode(KEY_USER_NAME, userName);
        kv.encode(KEY_TOKEN, token);
        kv.encode(KEY_VIP, vip);
        kv.encode(KEY_SYNCED, true);
    }

    /** Forgets the signed-in user. */
    public void clearUser() {
        MMKV kv = store();
        kv.removeValueForKey(KEY_USER_ID);
        kv.removeValueForKey(KEY_USER_NAME);
        kv.removeValueForKey(KEY_TOKEN);
        kv.removeValueForKey(KEY_VIP);
        kv.removeValueForKey(KEY_SYNCED);
    }

    public int getUserId() {
        return store().decodeInt(KEY_USER_ID, 0);
    }

    public String getUserName() {
        return store().decodeString(KEY_USER_NAME, "");
    }

    public String getToken() {
        return store().decodeString(KEY_TOKEN, "");
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public String getLoginStatus() {
        return isLoggedIn() ? "1" : "0";
    }

    public boolean isVip() {
        return store().decodeBool(KEY_VIP, false);
    }

    public String getVipStatus() {
        return isVip() ? "1" : "0";
    }

    public String getMoney() {
        return store().decodeString(KEY_MONEY, "0");
    }

    public int getExtraId() {
        return getUserId();
    }

    public String getRegisterChannel() {
        return store().decodeString(KEY_REGISTER_CHANNEL, "");
    }

    /** Days since the app first started, counting that day as 1. */
    public String getActiveDays() {
        long first = store().decodeLong(KEY_FIRST_ACTIVE_DAY, 0L);
        long now = System.currentTimeMillis();
        if (first == 0L) {
            store().encode(KEY_FIRST_ACTIVE_DAY, now);
            first = now;
        }
        return String.valueOf((now - first) / (24L * 60 * 60 * 1000) + 1);
    }

    public boolean isUserSynced() {
        return store().decodeBool(KEY_SYNCED, false);
    }

    /** Analytics may run once the user has taken the app into use (see {@link #enableTracking()}). */
    public boolean isTrackingEnabled() {
        return store().decodeBool(KEY_TRACKING, false);
    }

    public void enableTracking() {
        store().encode(KEY_TRACKING, true);
    }

    /** The user is activated once the main screen has been reached and tracking enabled. */
    public boolean isActivated() {
        return isTrackingEnabled();
    }

    public boolean isNewsEnabled() {
        return store().decodeBool(KEY_NEWS, true);
    }

    public void setNewsEnabled(boolean enabled) {
        store().encode(KEY_NEWS, enabled);
    }

    public boolean isNotificationEnabled() {
        return store().decodeBool(KEY_NOTIFICATION, true);
    }

    /** Seconds in the background after which coming back counts as a hot start. */
    public int getBackgroundInterval() {
        return store().decodeInt(KEY_BACKGROUND_INTERVAL, 0);
    }

    public boolean isHotStartEnabled() {
        return store().decodeBool(KEY_HOT_START, false);
    }

    public boolean isRestartDisabled() {
        return store().decodeBool(KEY_RESTART_DISABLED, false);
    }

    public boolean isImeiEnabled() {
        return store().decodeBool(KEY_IMEI, false);
    }

    public boolean isAdEnabled() {
        return store().decodeBool(KEY_AD, true);
    }

    /** The version code of the installed build. */
    public int getDebugVersionCode() {
        Context context = ApkInstaller.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Today's count of games; a new day starts again from zero. */
    public static long getTodayCount() {
        MMKV kv = getInstance().store();
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        if (!today.equals(kv.decodeString(KEY_TODAY, ""))) {
            kv.encode(KEY_TODAY, today);
            kv.encode(KEY_TODAY_COUNT, 0L);
        }
        return kv.decodeLong(KEY_TODAY_COUNT, 0L);
    }
}
