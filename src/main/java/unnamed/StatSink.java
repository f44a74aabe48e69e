package unnamed;

import org.json.JSONObject;

/**
 * 统计事件提交抽象接口。
 *
 * 定义了统计事件入队与强制刷新的能力，
 * 调用方通过此接口向底层统计控制器提交统计事件。
 */
public interface StatSink {

    /**
     * 将统计事件加入队列等待上报。
     *
     * @param eventName 统计事件名称
     * @param data      统计事件携带的附加数据
     */
    void enqueueStat(String eventName, JSONObject data);

    /**
     * 立即触发队列中统计事件的批量上报。
     */
    void flush();

}
