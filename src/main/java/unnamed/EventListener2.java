/*
 * Listener for ad events, each carrying a map of string keys to object values; onEventCode also
 * passes an integer code and a message.
 */
package unnamed;

import java.util.Map;

public interface EventListener2 {
    void onInit(Map<String, Object> map);

    void onLoad(Map<String, Object> map);

    void onEventCode(int code, String msg, Map<String, Object> map);

    void onShow(Map<String, Object> map);

    void onClick(Map<String, Object> map);

    void onClose(Map<String, Object> map);

    void onReward(Map<String, Object> map);

    void onComplete(Map<String, Object> map);

    void onSkip(Map<String, Object> map);

    void onFail(Map<String, Object> map);
}
