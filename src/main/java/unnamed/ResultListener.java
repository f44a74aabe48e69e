/*
 * Success and failure arrive through separate methods; a failure carries only a message string.
 */
package unnamed;

/**
 * 请求结果监听。
 */
public interface ResultListener {

    void onResult(RequestResult result);

    void onError(String error);
}
