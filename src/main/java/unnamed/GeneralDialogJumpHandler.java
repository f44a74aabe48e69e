/*
 * Reads the action from the JSON params and, when it matches one decoded value and a nested
 * parameter object is present, takes a title type, title text, scene id and source position from
 * that object and asks the ISupportService from ServiceLocator to show a general dialog. It
 * returns true only after that call returns; bad JSON, a null service or a failure in the launch
 * prints a stack trace and gives false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

/**
 * 通用对话框跳转处理器
 * 处理显示通用对话框相关的事件
 */
public class GeneralDialogJumpHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String params) {
        long cur_ms = System.currentTimeMillis();
        boolean handled = false;

        try {
            JSONObject json = new JSONObject(params);
            String action = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 检查跳转类型和参数
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject jsonParam = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A matching action without the nested object is left unhandled, so the caller
                // gets false and can try another handler.
                if (jsonParam != null) {
                    // optInt gives 0 and optString gives an empty string for absent keys, so the
                    // dialog can be launched with those defaults rather than failing.
                    int titleType = jsonParam.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String titleContent = jsonParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String sceneId = jsonParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String sourcePos = jsonParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SceneAdPath sceneAdPath = new SceneAdPath(sceneId, sourcePos);

                    // 显示通用对话框
                    ISupportService service = ServiceLocator.getService(ISupportService.class);
                    service.LaunchGeneralDialog(context, titleType, titleContent, sceneAdPath);
                    handled = true;
                }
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
