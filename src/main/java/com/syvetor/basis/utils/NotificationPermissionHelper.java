/*
 * Static helpers for an app's notification permission: an app-wide check of whether notifications
 * are allowed, a per-channel check built on it, a way to open a settings screen for the app, and a
 * reflective call of a no-argument method on a system service. The app-wide check picks its path
 * by SDK level: true before KitKat, a reflective app-ops query from KitKat up to N using the two
 * constant names at the bottom, and NotificationManagerCompat from N on. The settings opener
 * builds its intent by device model and SDK level, and falls back to the app-details screen if
 * starting it throws.
 */
package com.syvetor.basis.utils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionHelper {

    /**
     * 打开应用的系统设置界面，失败时打开应用详情页
     *
     */
    public static void openSettingsPage(Context context) {
        // NEW_TASK lets the intent start from a non-Activity context, such as an application
        // context.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes before every SDK branch, so a matching device always gets the
        // action plus package data URI, whatever its SDK level.
        if (isTargetModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else {
            // From O on, the package name and uid go in as extras, not as a data URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else {
                // SDK 21 and below get an action with a URI built from a scheme and the package
                // name.
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }

    public static boolean isTargetModel() {
        // Exact, case-sensitive match against Build.MODEL.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
    }


    /***
     * 判断是否已经打开通知权限
     *
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context context) {
        // Below KitKat there is no query at all, so notifications count as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass = null;

            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                // The method is looked up by the name in OP_METHOD_NAME with signature (int, int,
                // String) and is then called with the op value, the uid and the package name.
                Method opMethod = appOpsClass.getMethod(OP_METHOD_NAME,
                        Integer.TYPE, Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(OP_FIELD_NAME);

                // The op value is read from a field named by OP_FIELD_NAME; the object passed to
                // get is ignored when that field is static.
                int value = (Integer) opField.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; any other mode the call returns gives
                // false.
                return ((Integer) opMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any reflection failure is printed and reported as disabled.
            return false;
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /**
     * 判断 是否开启指定 channelId 通知渠道
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        // A channel can never be usable while the app-wide check fails, so that check gates this
        // one.
        if (!areNotificationsEnabled2(context)) {
            return false; // 没有通知权限，通知一定不可用
        }
        // Below O there are no channels, so passing the app-wide check is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NotificationChannel notificationChannel =
                    notificationManager.getNotificationChannel(channelId);
            // 8.0及以上 通道为null也认为通道可用
            if (notificationChannel == null) {
                return true;
            }
            // 通道设置的重要等级为IMPORTANCE_NONE 则认为通道不可用
            if (notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        // Reached below O, or on O and up when the channel exists with any importance other than
        // NONE.
        return true;
    }
    /***
     * 通过反射调用系统服务的一个无参方法
     */
    public static void invokeServiceMethod(Context context) {
        // The service is fetched by name; if it is null the method returns without doing anything.
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (service == null) {
            return;
        }
        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method;
            // Both branches look up a parameterless method by name; the split is at SDK 16
            // (JELLY_BEAN).
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {// for jellybean and above
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Exceptions are printed and swallowed, so the caller cannot tell whether the call
            // happened.
            method.setAccessible(true);
            method.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Both names are set when the class loads, before any static method here runs; only the pre-N
     * branch of areNotificationsEnabled2 reads them.
     */
    private static final String OP_FIELD_NAME= StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String OP_METHOD_NAME= StringDecoder.decode(new byte[]{}, new byte[]{});
}
