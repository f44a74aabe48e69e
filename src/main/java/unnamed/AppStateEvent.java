/*
 * Immutable event that carries one state value. The constructor does not check the value against
 * FOREGROUND or BACKGROUND.
 */
package unnamed;

/**
 * 应用前后台切换：1 进入前台，2 进入后台。
 */
public class AppStateEvent {

    public static final int FOREGROUND = 1;
    public static final int BACKGROUND = 2;

    private final int state;

    public AppStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
