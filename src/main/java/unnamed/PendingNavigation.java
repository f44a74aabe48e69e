/*
 * Holds two independent one-shot slots behind a lazily created singleton: a pending
 * NavigationTarget and a pending route made of a path and a BasePage subclass. Each setter
 * overwrites its slot. Each take method returns the stored value and clears it, so a stored item
 * is handed out at most once, and a take with nothing stored returns null.
 */
package unnamed;

import android.util.Pair;

public class PendingNavigation {
    /**
     * Volatile to support the double-checked creation in getInstance.
     */
    private static volatile PendingNavigation instance;
    private NavigationTarget pendingTarget;
    /**
     * Path paired with the page class to open; null when nothing is pending.
     */
    private Pair<String, Class<? extends com.telmeno.core.base.common.BasePage>> pendingRoute;

    public static PendingNavigation getInstance() {
        long t0 = System.currentTimeMillis();
        // Locks only while no instance exists; the inner check keeps racing callers from creating
        // two.
        if (instance == null) {
            synchronized (PendingNavigation.class) {
                if (instance == null) {
                    instance = new PendingNavigation();
                }
            }
        }
        PendingNavigation result = instance;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020607L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    public void setPendingTarget(NavigationTarget target) {
        long t0 = System.currentTimeMillis();
        // A second set before any take discards the first target.
        pendingTarget = target;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020607L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public NavigationTarget takePendingTarget() {
        long t0 = System.currentTimeMillis();
        NavigationTarget target = pendingTarget;
        // Clearing here is what makes the target one-shot; a second take returns null.
        pendingTarget = null;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020607L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return target;
    }

    public void setPendingRoute(String path, Class<? extends com.telmeno.core.base.common.BasePage> clazz) {
        long t0 = System.currentTimeMillis();
        // Builds a new Pair on each call, replacing any route not yet taken.
        pendingRoute = new Pair<>(path, clazz);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020607L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public Pair<String, Class<? extends com.telmeno.core.base.common.BasePage>> takePendingRoute() {
        long t0 = System.currentTimeMillis();
        Pair<String, Class<? extends com.telmeno.core.base.common.BasePage>> route = pendingRoute;
        // Cleared for the same one-shot reason as takePendingTarget.
        pendingRoute = null;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020607L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return route;
    }
}
