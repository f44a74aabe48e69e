package unnamed;

/**
 * 一次请求的结果（结果内容由具体请求决定）。
 */
public class RequestResult {
}
