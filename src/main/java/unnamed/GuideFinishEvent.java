package unnamed;

/** 引导蒙层结束。 */
public class GuideFinishEvent {
}
