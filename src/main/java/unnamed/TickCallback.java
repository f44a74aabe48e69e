/*
 * Receives the timer's int value on each tick; it has one method, so a lambda fits.
 */
package unnamed;

/**
 * 计时器每次触发时的回调。
 */
public interface TickCallback {

    void accept(int value);
}
