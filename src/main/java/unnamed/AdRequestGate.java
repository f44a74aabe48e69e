/*
 * Holds tasks back while other keys are busy. A task given to runWhenIdle runs at once when no key
 * is busy or when its own key is busy; otherwise it waits until every busy key has finished.
 * startTask, finishTask and runWhenIdle each post their work through DelayedRunner.post. The
 * enabled flag and its listeners sit alongside and do not affect this gating.
 */
package unnamed;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdRequestGate {
    private final List<Runnable> pendingTasks;
    private boolean enabled;
    private final List<String> busyKeys;
    private final List<ResultCallback2<Boolean>> listeners;

    private AdRequestGate() {
        pendingTasks = new CopyOnWriteArrayList<>();
        busyKeys = new CopyOnWriteArrayList<>();
        listeners = new CopyOnWriteArrayList<>();
    }

    private static class Holder {
        private static final AdRequestGate instance = new AdRequestGate();
    }

    public static AdRequestGate getInstance() {
        return Holder.instance;
    }

    public void runWhenIdle(final String key, final Runnable code) {
        DelayedRunner.post(()->runOrQueue(key, code));
    }

    private void runOrQueue(String key, Runnable code) {
        // Example: after startTask("a"), runWhenIdle("a", s) runs s at once, while
        // runWhenIdle("b", r) queues r until finishTask("a").
        if (!busyKeys.isEmpty() && !busyKeys.contains(key)) {
            LogUtils.a(StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{})+key);
            pendingTasks.add(code);
        }else {
            code.run();
        }
    }

    public void startTask(final String key) {
        DelayedRunner.post(()->addBusyKey(key));
    }

    private void addBusyKey(String key) {
        if (key != null) {
            // Repeated starts are ignored, so one finishTask clears a key however many times it
            // was started; a null key is never marked.
            if (busyKeys.contains(key)) {
                return;
            }
            busyKeys.add(key);
        }
    }

    public void finishTask(final String key) {
        DelayedRunner.post(()->removeBusyKey(key));
    }

    private void removeBusyKey(String key) {
        busyKeys.remove(key);
        if (busyKeys.isEmpty()) {
            // Queued tasks run in submission order once the last busy key is gone.
            for (Runnable r : pendingTasks) {
                LogUtils.a(StringDecoder.decode(new byte[]{},new byte[]{}),
                        StringDecoder.decode(new byte[]{},new byte[]{}));
                r.run();
            }
            pendingTasks.clear();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Every listener is told the new value, even when it did not change.
        for (ResultCallback2<Boolean> c : listeners) {
            c.onResult(this.enabled);
        }
    }

    public void addListener(ResultCallback2<Boolean> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ResultCallback2<Boolean> listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

}
