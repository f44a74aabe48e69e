/*
 * Logs a message under a decoded tag. In debug builds only, it also shows the message as a short
 * toast on the given Activity.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * 给当前页面的提示：记日志，调试包里再弹出提示。
 */
public class ActivityNotifier {

    private ActivityNotifier() {
    }

    public static void notifyActivity(Activity activity, String message) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        // The log line is always written. The toast is skipped for a null or finishing Activity,
        // and in release builds.
        if (activity == null || activity.isFinishing() || !AppContext.isDebug()) {
            return;
        }
        // runOnUiThread lets callers on any thread post the toast.
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }
}
