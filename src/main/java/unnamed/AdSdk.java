/*
 * Fans each log call out to every registered AdListener whose isLoggable accepts it. With no
 * channel registered, messages are silently dropped.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志门面：消息分发给已注册的各个 {@link AdListener} 输出通道。
 */
public final class AdSdk {

    /**
     * A copy-on-write list, so a channel can be added while another thread is logging, and each
     * loop walks a snapshot. Channels can be added but never removed.
     */
    private static final List<AdListener> adapters = new CopyOnWriteArrayList<>();

    private AdSdk() {
    }

    public static void addAdapter(AdListener adapter) {
        adapters.add(adapter);
    }

    public static void log(int priority, String tag, String message) {
        // Channels are called in the order they were registered.
        for (AdListener adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }
}
