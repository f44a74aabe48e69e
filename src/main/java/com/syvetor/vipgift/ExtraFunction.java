package com.syvetor.vipgift;

import android.content.Context;
import android.content.Intent;

/** Small helpers; {@link #decode} is the hidden-string helper, not a decoder (see {@link StringDecoder}). */
public final class ExtraFunction {
    private ExtraFunction() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }

    /** Starts an activity from any context (a new task when the context is not an activity). */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
