package com.syvetor.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android would: the manifest's launcher activity, then the activity it starts. */
final class Launch {
    private Launch() {
    }

    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the launcher started nothing", next);
        return start(next);
    }

    /** Starts the activity of an explicit intent, settling each step of its life. */
    static Activity start(Intent next) throws Exception {
        Class<? extends Activity> main =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, next);
        settle(controller::create);
        settle(controller::start);
        settle(() -> controller.postCreate(null));
        settle(controller::resume);
        settle(controller::visible);
        settle(() -> shadowOf(Looper.getMainLooper()).idle());
        return controller.get();
    }

    /**
     * What stopped the main screen while it settled, or null: its tab builder parses colours from hidden strings
     * (README), which throws once the user-info request has answered.
     */
    static RuntimeException failure;

    private static void settle(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            failure = e;
        }
    }
}
