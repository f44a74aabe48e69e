/*
 * Immutable description of one view to cut out of a guide overlay, with the corner radius of the
 * hole.
 */
package unnamed;

import android.view.View;

/**
 * 引导蒙层要镂空的目标 View 及镂空圆角。
 */
public class GuideTarget {

    public final View view;
    public final int cornerRadius;

    public GuideTarget(View view, int cornerRadius) {
        this.view = view;
        this.cornerRadius = cornerRadius;
    }
}
