// Helper shared by the ad-network stand-ins (Baidu, Heytap/OPPO, GDT, Sigmob), not an SDK class: each of them has a
// StandInScreen of its own that extends this one. Posts callbacks to the main Looper and puts up the plain placeholders that stand for the ads.
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

public class StandInScreen {

    /** how long a placeholder "plays" before it reports completion and closes */
    public static final long PLAY_MILLIS = 1500;

    protected StandInScreen() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    /** the activity behind a context, else the activity on top */
    public static Activity activityOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return ActivityUtils.getTopActivity();
    }

    /** a plain labelled view */
    public static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setMinHeight((int) (90 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    /** runs r (on the main Looper) once the view is attached to a window */
    public static void whenAttached(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Puts a full-screen placeholder over the activity's content: runs shown, then after a short play
     * played (may be null), then removes the placeholder and runs closed. A tap on it runs clicked (may be null).
     * Returns false when there is no activity to show on.
     */
    public static boolean showFullScreen(Activity activity, String text, Runnable clicked,
                                  Runnable shown, Runnable played, Runnable closed) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        FrameLayout screen = new FrameLayout(activity);
        screen.setBackgroundColor(Color.BLACK);
        screen.setClickable(true);
        screen.addView(label(activity, text), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (clicked != null) {
            screen.setOnClickListener(v -> clicked.run());
        }
        content.addView(screen, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(shown);
        if (played != null) {
            postDelayed(played, PLAY_MILLIS);
        }
        postDelayed(() -> {
            ViewGroup parent = (ViewGroup) screen.getParent();
            if (parent != null) {
                parent.removeView(screen);
            }
            closed.run();
        }, PLAY_MILLIS + 1);
        return true;
    }
}
