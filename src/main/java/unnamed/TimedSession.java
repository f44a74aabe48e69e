/*
 * Start/stop and pause/resume pairs for a timer that the implementation owns.
 */
package unnamed;

/**
 * 可暂停的计时会话。
 */
public interface TimedSession {

    void resume();

    void startTimer();

    void pause();

    void stopTimer();
}
