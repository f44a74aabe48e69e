/*
 * Immutable event, with every field fixed in the constructor, asking for the bottom tab overlay to
 * be shown or hidden. The getters only return the final fields.
 */
package unnamed;

/**
 * 显示 / 隐藏底部 tab 蒙层：颜色、动画时长、来源页面路径。
 */
public class DramaRefreshEvent {

    public final boolean show;
    public final String color;
    /**
     * Length of the overlay animation.
     */
    public final long duration;
    public final String pagePath;

    public DramaRefreshEvent(boolean show, String color, long duration, String pagePath) {
        this.show = show;
        this.color = color;
        this.duration = duration;
        this.pagePath = pagePath;
    }

    public boolean getShow() {
        return show;
    }

    public String getColor() {
        return color;
    }

    public long getDuration() {
        return duration;
    }

    public String getPagePath() {
        return pagePath;
    }
}
