/*
 * Immutable event that carries the main-screen tab to open; getTab returns the same final field.
 */
package unnamed;

/**
 * 启动参数中指定要打开的主页 tab（粘性事件）。
 */
public class MainTransitEvent {

    public final String tab;

    public MainTransitEvent(String tab) {
        this.tab = tab;
    }

    public String getTab() {
        return tab;
    }
}
