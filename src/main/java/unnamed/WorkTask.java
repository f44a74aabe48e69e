package unnamed;

/**
 * 交给后台执行器的任务。
 */
public interface WorkTask extends Runnable {
}
