/*
 * A single-method interface, so a lambda can serve as the cancellation handle.
 */
package unnamed;

/**
 * 待执行跳转的取消句柄。
 */
public interface PendingCallback {

    void cancel();
}
