package com.syvetor.vipgift;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/** Small helpers; {@link #decode} is the hidden-string helper, not a decoder (see {@link StringDecoder}). */
public final class ExtraFunction {
    private ExtraFunction() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }

    /** Creates the directory (and its parents) when it does not exist yet. */
    public static void ensureDirectory(String path) {
        if (path == null) {
            return;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** "name.ext" gives "ext"; a name without a dot is returned as it is. */
    public static String extractExtension(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(dot + 1);
    }

    /** Starts an activity from any context (a new task when the context is not an activity). */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
