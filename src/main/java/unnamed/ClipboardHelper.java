/*
 * Reads the text of the primary clip's first item and replaces the primary clip with a new
 * plain-text clip. Each call fetches the clipboard service from the given Context.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import com.syvetor.vipgift.StringDecoder;

/**
 * Reads and writes the system clipboard.
 */
public class ClipboardHelper {

    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm != null) {
            ClipData clip = cm.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                ClipData.Item item = clip.getItemAt(0);
                // Only item zero is read, even when the clip holds more items. The result is null
                // when that item or its text is null.
                return item != null && item.getText() != null ? item.getText().toString() : null;
            }
        }
        return null;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ClipData clip = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        // The clip is built before the null check, so when no clipboard service is available the
        // copy is skipped with no error.
        if (cm != null) cm.setPrimaryClip(clip);
    }
}
