package com.syvetor.basis.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small view operations.
 */
public class ViewHelper {

    /** Takes the view out of the parent it is in, if any. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
