package unnamed;

import org.json.JSONObject;

/**
 * 统计数据 JSON 消费者。
 */
public interface StatJsonListener {

    /**
     * 处理组装好的统计上报 JSON 数据。
     *
     * @param json 待上报的统计数据
     */
    void accept(JSONObject json);
}
