/*
 * Decides whether a Runnable is blocked. It lazily instantiates the filter class named in
 * AdCoreContext params and caches the instance in a static field. A null runnable, or no filter
 * available, yields false.
 */
package unnamed;

public class RunnableFilterLoader {
    private static Filter<Runnable> filter;

    public static boolean isBlocked(Runnable runnable) {
        long t0 = System.currentTimeMillis();
        if (runnable != null) {
            // Instantiation is retried on every call until it succeeds, because filter stays null
            // after a missing class or a failure.
            if (filter == null && com.telmeno.core.adcore.core.AdCoreContext.getParams() != null && com.telmeno.core.adcore.core.AdCoreContext.getParams().getRunnableFilterClass() != null) {
                try {
                    // Any exception from newInstance or the cast to Filter is swallowed, so the
                    // call falls through to returning false.
                    filter = (Filter<Runnable>) com.telmeno.core.adcore.core.AdCoreContext.getParams().getRunnableFilterClass().newInstance();
                } catch (Exception e) {
                }
            }
            if (filter != null) {
                boolean blocked = filter.test(runnable);
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1694698020601L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
                return blocked;
            }
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020601L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return false;
    }
}
