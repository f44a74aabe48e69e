/*
 * A generic one-method callback, so a lambda can receive the value.
 */
package unnamed;

/**
 * 单个值的回调。
 */
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
