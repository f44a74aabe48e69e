package unnamed;

/**
 * 视频内容页（ContentConfig2）的 presenter。
 */
public interface EventListener {
}
