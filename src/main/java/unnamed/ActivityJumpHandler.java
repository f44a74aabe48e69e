/*
 * Parses the JSON params, compares its action field with one decoded value and, on a match, starts
 * the launch activity registered in AdCoreContext. A matching action returns true even when no
 * launch activity is available, so the event counts as consumed; malformed JSON or any other
 * exception is swallowed and yields false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONObject;

/**
 * Activity跳转处理器
 * 处理应用内Activity跳转相关的事件
 */
public class ActivityJumpHandler extends AbstractChainHandler {

    @Override
    public boolean canHandle(Context context, String params) {
        long cur_ms = System.currentTimeMillis();
        boolean handled = false;

        try {
            JSONObject json = new JSONObject(params);
            String action = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 检查跳转类型
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // 检查应用上下文和Activity是否可用
                if (AdCoreContext.getInstance() != null &&
                    AdCoreContext.getInstance().getLaunchActivity() != null) {
                    // 创建 Intent 并跳转到配置的页面
                    Intent intent = new Intent(context, AdCoreContext.getInstance().getLaunchActivity());
                    // NEW_TASK is required because the supplied context may not be an Activity,
                    // and starting an activity from such a context needs this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                handled = true;
            }
        } catch (Exception e) {
            // Ignore parsing exceptions
        }

        long s_ms = System.currentTimeMillis() - cur_ms;
        if (s_ms > 1694698020598L) {
            System.out.println(s_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return handled;
    }
}
