/*
 * An event that only passes the target view and corner radius on to GuideTarget.
 */
package unnamed;

import android.view.View;

/**
 * 新用户红包引导：首页条目已就绪，主页据此在该条目上显示引导蒙层。
 */
public class RedPocketMaskEvent extends GuideTarget {

    public RedPocketMaskEvent(View view, int cornerRadius) {
        super(view, cornerRadius);
    }
}
