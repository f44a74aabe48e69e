/*
 * Decides whether a link string belongs to this handler and, when it does, opens ContentActivity
 * as a side effect of that same check. The string is parsed as a JSON object, and its type field
 * must equal an expected decoded value. Another field holds nested JSON that fastjson turns into
 * ContentLinkParams, whose four fields go into the launch Intent as extras. Parse failures answer
 * false, while a null params object or a failed launch still answer true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.content.ContentActivity;

import org.json.JSONObject;

/**
 * 内容链接处理器
 */
public final class ContentLinkHandler extends AbstractChainHandler {

    @Override
    public boolean canHandle(Context context, String url) {
        long startTime = System.currentTimeMillis();
        com.telmeno.core.contentsdk.base.model.ContentLinkParams params;
        try {
            // The url argument must be JSON object text; a plain link or malformed text throws
            // here and ends in the catch below with false.
            JSONObject json = new JSONObject(url);
            String type = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // equals is called on the expected value. A missing key yields optString's fallback
            // instead of null, and that fallback is compared like any other value.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020347L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            params = JSON.parseObject(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                    com.telmeno.core.contentsdk.base.model.ContentLinkParams.class);
        } catch (Exception e) {
            com.telmeno.core.contentsdk.base.DebugLog.logException(e);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020347L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // A type match that yields no params is still claimed as handled, but no activity starts.
        if (params == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020347L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        try {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.c);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.a);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.b);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.d);
            // Starting an activity from a non-Activity context, such as an application or service
            // context, requires FLAG_ACTIVITY_NEW_TASK. Without it startActivity throws, the catch
            // below logs the error, and the method still returns true.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // 启动失败只记录日志，链接仍视为已处理
            com.telmeno.core.contentsdk.base.DebugLog.logException(e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020347L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
