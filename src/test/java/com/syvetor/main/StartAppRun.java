/*
 * Launches the app with Launch, then optionally moves on to the activity class named in the
 * start.open property. It prints the decor view tree and any failure Launch recorded, then writes
 * a screenshot to start.screenshot, or to target/start-screenshot.png by default. NATIVE graphics
 * mode makes drawing produce real pixels for the screenshot.
 */
package com.syvetor.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Not matched by surefire's includes; run by {@link StartApp#main}: start, settle, print the screen, screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppRun {
    @Test
    public void start() throws Exception {
        Activity activity = Launch.launch();
        String open = System.getProperty("start.open", "");
        if (!open.isEmpty()) { // as the host would: an explicit intent from the main screen
            System.out.println("=== the main screen: " + Launch.failure);
            // The failure is cleared so that one printed for the main screen is not reported again
            // for the opened activity.
            Launch.failure = null;
            activity = Launch.start(new Intent(activity, Class.forName(open)));
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getName() + " view tree ===");
        System.out.print(ViewTools.dump(decor));
        if (Launch.failure != null) {
            System.out.println("=== the screen stopped while settling: " + Launch.failure);
        }
        // StartApp sets start.screenshot from its first argument when one is given.
        File out = new File(System.getProperty("start.screenshot", "target/start-screenshot.png"));
        ViewTools.screenshot(decor, out);
        System.out.println("=== screenshot: " + out.getAbsolutePath());
    }
}
