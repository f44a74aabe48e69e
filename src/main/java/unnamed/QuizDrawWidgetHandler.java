/*
 * The contract the widget calls on its host. Show, click, close and result notifications carry a
 * free-form extras map. createView supplies the host's view inside the given parent, and bindView
 * wires that view up with the click view list, the interaction and ad types, and a Callback.
 * Controller works the other way, letting the host drive the widget.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * 沉浸式小视频（Draw）组件的接入方回调：组件事件、互动视图的创建与绑定；Controller 是交给接入方控制组件的句柄。
 */
public interface QuizDrawWidgetHandler {

    void release();

    void onShow(Map<String, Object> extras);

    void onClick(Map<String, Object> extras);

    void onClose(Map<String, Object> extras);

    void onResult(int code, Map<String, Object> extras);

    View createView(ViewGroup parent);

    void bindView(View adContainer, List<String> clickViewList, int interactionType, int adType,
                  Callback callback, Map<String, Object> extras);

    /** 互动视图的操作结果回传给组件 */
    interface Callback {
    }

    /** 控制组件：释放、重新加载、暂停、恢复 */
    interface Controller {
        void release();

        void reload();

        void pause();

        void resume();
    }
}
