/*
 * Checks whether the JSON params carry an action equal to one decoded value and, if so, asks the
 * ISupportService from ServiceLocator to open the withdraw screen, returning true.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

/**
 * 提现跳转处理器
 * 处理提现相关的事件
 */
public class WithdrawJumpHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String params) {
        long cur_ms = System.currentTimeMillis();
        boolean handled = false;

        try {
            JSONObject json = new JSONObject(params);
            String action = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 检查跳转类型
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // 启动提现Activity
                ISupportService service = ServiceLocator.getService(ISupportService.class);
                // A null service or any failure inside the launch throws, is printed by the catch
                // below and leaves handled false, so the caller sees the event as not handled even
                // though the action matched.
                service.launchWithdrawActivity(context);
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
