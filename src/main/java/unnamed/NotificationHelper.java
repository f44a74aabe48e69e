/*
 * Checks whether the app may post notifications, and opens the system screen where that setting
 * can be changed. From API 24 the check uses NotificationManagerCompat. On API 19 to 23 it calls
 * an AppOpsManager method found by reflection. The settings Intent is chosen first by device model
 * and then by SDK level. Names, actions and keys are decoded at run time.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationHelper {
    /**
     * Both names are decoded once at class load; systemFunctionIsNull uses them to find the check
     * method and the field that holds the operation code.
     */
    private final static String opModeMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断是否能发送通知
     *
     * @return true 可以 ，false 还没打开
     */
    public static boolean isNotificationEnabled(Context context) {
        long __startTime = System.currentTimeMillis();
                // android 4.4 以下没有 AppOpsManager，直接视为已开启
return __wrapReturn(__startTime, Build.VERSION.SDK_INT >= 19 ? Build.VERSION.SDK_INT >= 24 ?
                NotificationManagerCompat.from(context).areNotificationsEnabled() : !systemFunctionIsNull(context) : true);
    }

    // 通过反射查询通知权限状态；未允许或查询失败时返回 true
    private static boolean systemFunctionIsNull(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClazz;
        try {
            appOpsClazz = Class.forName(AppOpsManager.class.getName());
            // The method must take (int, int, String); it is invoked below with the operation
            // code, the app's uid and its package name.
            Method checkOpMethod = appOpsClazz.getMethod(opModeMethodName, new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            Field opField = appOpsClazz.getDeclaredField(opFieldName);
            Integer value = (Integer) opField.get(Integer.class);
            return ((Integer) checkOpMethod.invoke(appOps, value, uid, pkg) != AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed lookup or invocation counts as not allowed, so isNotificationEnabled then
            // reports false.
            return true;
        }
    }
    /**
     * 开启通知系统设置页面
     */
    public static void openAppNotificationSettings(Context context) {
        long __startTime = System.currentTimeMillis();
        Intent intent = new Intent();
        // Needed because the context may not be an Activity, and starting an activity from such a
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes first, so a matching device always gets the data-URI form whatever
        // its SDK level.
        if (isDeviceModelMatch()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > 21) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        context.startActivity(intent);
        __recordCall(__startTime);
    }

    /**
     * 判断设备型号是否匹配
     *
     * @return true 是 ， false 不是
     */
    public static boolean isDeviceModelMatch() {
        long __startTime = System.currentTimeMillis();
return __wrapReturn(__startTime, StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL));
    }
    private static <T> T __wrapReturn(long startTime, T result) {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    private static void __recordCall(long startTime) {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020611L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
