/*
 * This is an abstract class rather than an interface, so subclasses must override onResult and
 * cannot be written as lambdas.
 */
package unnamed;

/**
 * 单结果回调。
 */
public abstract class ResultCallback2<T> {

    public abstract void onResult(T result);
}
