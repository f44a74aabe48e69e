/*
 * Every callback has an empty default body. An implementation therefore compiles without
 * overriding any of them, and a call to a callback it did not override does nothing.
 */
package unnamed;

/**
 * Presenter 的生命周期回调，由持有它的页面在对应时机调用；只关心部分时机的 Presenter 只覆写需要的方法。
 */
public interface MvpPresenter {

    default void onCreate() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    /** 页面销毁时解除对页面的引用 */
    default void detachView() {
    }
}
