/*
 * Swaps the Handler held inside a Toast's inner object for a SafeToastHandler that wraps it. The
 * two fields used for this are looked up by reflection once, when the class loads.
 */
package com.syvetor.basis.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {

    private static Field tnField;
    private static Field handlerField;

    static {
        // Both lookups run once per class load. If either one throws, the exception is swallowed
        // and the unresolved field stays null.
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);
            // The second field is looked up on the declared type of the first field, not on Toast
            // itself.
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {

        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    public static void wrapToastHandler(Toast toast) {
        // If the static lookup failed, the null field makes get throw, the catch below handles it,
        // and the toast is left unchanged. Each call wraps whatever Handler is present, so a
        // second call on the same toast wraps the earlier wrapper.
        try {
            // get TN
            Object tn = tnField.get(toast);
            // get handler
            Handler handler = (Handler) handlerField.get(tn);
            // wrap handler
            handlerField.set(tn, new SafeToastHandler(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
