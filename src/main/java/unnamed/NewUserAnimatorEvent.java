package unnamed;

/** 停止新用户引导动画。 */
public class NewUserAnimatorEvent {
}
