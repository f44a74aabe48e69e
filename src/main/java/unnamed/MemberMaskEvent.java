package unnamed;

/**
 * 会员页加载结束时的 tab 蒙层事件，与 {@link DramaRefreshEvent} 是同一个事件（订阅者按父类收到）。
 */
public class MemberMaskEvent extends DramaRefreshEvent {

    public MemberMaskEvent(boolean show, String color, long duration, String pagePath) {
        super(show, color, duration, pagePath);
    }
}
