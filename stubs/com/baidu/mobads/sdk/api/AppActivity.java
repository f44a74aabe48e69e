// Stand-in for the Baidu mobads SDK (not served by any registry): the SDK's landing-page activity.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {
    private static boolean lpShowWhenLocked;

    /** whether the landing page may show over the lock screen */
    public static void canLpShowWhenLocked(boolean show) {
        lpShowWhenLocked = show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowWhenLocked(lpShowWhenLocked);
    }
}
