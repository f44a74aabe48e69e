/*
 * Turns a JSON jump request into an Intent for one of two web view activities. After checking that
 * the action matches one decoded value and a nested parameter object exists, it copies a jump
 * type, the URL and many string and boolean options into intent extras, adds the scene id and
 * source position plus a URL derived from them through StatisticsUtils, lets LaunchDispatcher add
 * more extras, then picks the activity class by jump type and starts it. Any exception is printed
 * and the method returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.launch.LaunchDispatcher;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsUtils;

import org.json.JSONObject;

/**
 * WebView跳转处理器
 * 处理网页跳转相关的事件
 */
public class WebViewJumpHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String params) {
        long cur_ms = System.currentTimeMillis();
        boolean handled = false;

        try {
            JSONObject json = new JSONObject(params);
            String action = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // jsonParams is read before the action check; it is null when the key is missing or
            // not a JSON object, and then the whole request is unhandled.
            JSONObject jsonParams = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 检查跳转类型
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && jsonParams != null) {
                // optInt returns 0 for a missing or non-numeric value, so such requests take the
                // CommonWebViewActivity branch below.
                int jumpType = jsonParams.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // 创建并启动WebView Activity
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpType);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The URL is kept in a local because it is reused for the statistics URL and the
                // launch extras, not only for this extra.
                String jumpUrl = jsonParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jumpUrl);
                // Each boolean option has its own default, true for some keys and false for
                // others, so changing a default changes what the web activity receives for any
                // request that omits that key.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                String sceneId = jsonParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String sourcePos = jsonParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sourcePos);
                // The scene id and source position go in both as separate extras and, through
                // SceneAdPath, into the URL built by appendSceneAdPath; that result is stored
                // under its own extra while the plain jumpUrl extra stays as set above.
                SceneAdPath sceneAdPath = new SceneAdPath(sceneId, sourcePos);
                String utmKey = StatisticsUtils.appendSceneAdPath(jumpUrl, sceneAdPath);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), utmKey);
                // 268435456 equals Intent.FLAG_ACTIVITY_NEW_TASK; setFlags replaces any earlier
                // flags, and the flag is needed because the context may not be an Activity.
                intent.setFlags(268435456);
                // optBoolean without a default yields false for a missing key.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // These calls run after the explicit extras, so any extra they write under a name
                // already used would replace the value set above.
                LaunchDispatcher.putExtraFromJson(intent, jsonParams);
                LaunchDispatcher.putLaunchExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), jumpUrl);

                // 根据类型启动不同的WebView样式
                if (jumpType == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } else {
                    jsonParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.setClass(context, CommonWebViewActivity.class);
                }

                context.startActivity(intent);
                // handled becomes true only after startActivity returns; if no activity matches or
                // the start throws, the catch leaves it false.
                handled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long s_ms = System.currentTimeMillis() - cur_ms;
        if (s_ms > 1694698020597L) {
            System.out.println(s_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return handled;
    }
}
