/*
 * Copies text as a plain-text clip under the given label, using the context from ApkInstaller
 * rather than one passed in by the caller.
 */
package com.syvetor.basis.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardUtils {

    public static void copy(CharSequence text, CharSequence label) {
        Context context = ApkInstaller.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When no clipboard service is returned, the copy is skipped without any error or result.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
