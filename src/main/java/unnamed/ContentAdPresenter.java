/*
 * Presenter contract that adds attaching a ContentView to the base presenter.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.BasePresenter;

public interface ContentAdPresenter extends BasePresenter {
    void attachView(ContentView view);
}
