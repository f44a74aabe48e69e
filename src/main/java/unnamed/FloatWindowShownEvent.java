package unnamed;

/** 悬浮窗已展示。 */
public class FloatWindowShownEvent {
}
