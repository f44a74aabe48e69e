/*
 * Routes a launch JSON string. dispatch first applies optional settings from a nested object: the
 * launch source, the statistics source and opening the main activity. It then offers the raw
 * string to two reflectively found static hooks and finally to ChainLauncher, moving on only while
 * nothing has reported handling it. The hooks are resolved once in the static initializer; a hook
 * whose class or method cannot be found stays null and is skipped. The other helpers copy values
 * into an Intent or build a small JSON string.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchDispatcher {

    /**
     * Both hooks take (Context, String) and are invoked with a null receiver, so they must be
     * static methods returning a boolean.
     */
    private static Method primaryHook;
    private static Method secondaryHook;

    static {
        // Each lookup has its own try, so failing to resolve the first hook does not stop the
        // second from being resolved.
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            primaryHook = clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e1) {
        }
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            secondaryHook = clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e2) {
        }

    }

    public static void dispatch(Context context, String launchJson) {
      long startTime = System.currentTimeMillis();
      try {
        // Malformed or null JSON throws here and the catch below swallows it, so the hooks and the
        // chain still run.
        JSONObject config = new JSONObject(launchJson);
        JSONObject extJson = config.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extJson != null) {
            String launchSource = extJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(launchSource)) {
                AdCoreContext.setLaunchSource(launchSource);
            }
            // optString yields an empty string when the key is missing, so the statistics source
            // is updated even when absent, unlike the launch source above.
            StatisticsManager.updateSourceInfo(extJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            boolean goHomeAtFirst = extJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            if (goHomeAtFirst) {
                if (AdCoreContext.getParams() != null && AdCoreContext.getParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdCoreContext.getParams().getMainActivityClass());
                    // NEW_TASK is needed because the context may not be an Activity; the main
                    // activity starts before any hook or handler sees the content.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
      }catch (Exception inoreE){
      }
        // 依次尝试两个反射入口，均未处理时交给处理链
        boolean handled = false;
        try {
            if (primaryHook != null) {
                // A hook that returns null fails the unboxing cast, and the catch leaves handled
                // false so the next step still runs.
                handled = (boolean) primaryHook.invoke(null, context, launchJson);
            }
        }catch (Exception e){

        }
        if (!handled) {
            try {
                if (secondaryHook != null) {
                    handled = (boolean) secondaryHook.invoke(null, context, launchJson);
                }
            }catch (Exception e){
            }
        }
        if (!handled){
           // Reached only when neither hook reported handling; the chain's result is not passed
           // back to the caller.
           handled = ChainLauncher.launch(context, launchJson);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020596L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putExtraFromJson(Intent intent, JSONObject config){
        long startTime = System.currentTimeMillis();
        // A missing config key copies an empty string instead of skipping the extra.
        if (intent!=null&&config!=null){
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    config.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020596L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putLaunchExtras(Intent intent, String content, String launchJson) {
        long startTime = System.currentTimeMillis();
        // Nothing is added when content is empty; launchJson is optional and is stored only when
        // non-empty.
        if (intent==null||TextUtils.isEmpty(content)){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020596L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        if (!TextUtils.isEmpty(launchJson)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), launchJson);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020596L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String wrapJson(String adId, String adSourceType) {
      long startTime = System.currentTimeMillis();
      JSONObject j = new JSONObject();
      try {
        j.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        // adSourceType must itself be JSON object text; if parsing fails, the exception is printed
        // and the result holds only the ad id entry.
        j.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(adSourceType));
      } catch (JSONException e) {
        e.printStackTrace();
      }
        String result = j.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020596L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
