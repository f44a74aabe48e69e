/*
 * Every override is empty, so a subclass overrides only the outcomes it needs and the rest are
 * ignored.
 */
package unnamed;

/**
 * {@link VideoCallback} 的空实现，按需覆写。
 */
public class VideoCallbackAdapter implements VideoCallback {

    @Override
    public void onResult(LoginSession session) {
    }

    @Override
    public void onFail(String msg) {
    }

    @Override
    public void onComplete() {
    }
}
