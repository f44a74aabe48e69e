/*
 * Renames the VideoCallback methods: onResult goes to onSuccess, onComplete to onCancel and onFail
 * to onError. An implementer only writes the three named methods.
 */
package unnamed;

/**
 * 微信授权登录的结果：授权成功拿到的会话、用户取消、出错。
 * 它就是 {@link VideoCallback}（授权结果、结束、失败）换了方法名，所以可直接交给需要 VideoCallback 的登录接口。
 */
public interface LoginCallback extends VideoCallback {

    void onSuccess(LoginSession loginResult);

    void onCancel();

    void onError(String errorMessage);

    @Override
    default void onResult(LoginSession session) {
        onSuccess(session);
    }

    @Override
    default void onComplete() {
        // Completion without a result is reported as a user cancel.
        onCancel();
    }

    @Override
    default void onFail(String msg) {
        onError(msg);
    }
}
