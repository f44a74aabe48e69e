/*
 * Fans ad events out to a fixed list of reporters. Whatever result strings they produce go to
 * DeviceActivateManager.reportAdEvent, tagged with that reporter's getAdCode value. dispatch
 * serves events tied to an AdLoader and calls reportWithLoader on each reporter. reportAll calls
 * the loader-independent report instead. Each reporter call is wrapped in its own
 * CachedTaskExecutor.runInBackground task, so both entry points return after submitting work. The
 * single instance fills its reporter list only in the constructor, so callers on any thread read
 * the same unchanging list.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报管理器，
 * 将上报分发给所有上报策略
 *
 */
public class AdReportManager implements AdDispatcher {

    // 所有的上报策略
    private final List<AdReporter> reporters = new ArrayList<>();

    /**
     * List order is the order in which tasks are submitted; when they finish is up to the
     * executor. Apart from the shared AdRevenueTracker singleton, the reporters are created here,
     * so each loads its persisted state once.
     */
    private AdReportManager() {
        reporters.add(AdRevenueTracker.getInstance());
        reporters.add(new EcpmAdReporter());
        reporters.add(new EcpmStrategy());
        reporters.add(new EcpmBiddingStrategy());
        reporters.add(new CountingStrategy());
        reporters.add(new CountAdReporter());
    }

    @Override
    public void dispatch(AdLoader loader) {
                final long startTime = System.currentTimeMillis();
        // A null loader submits nothing, so reporters such as EcpmAdReporter can call loader
        // methods without their own null check.
        if (loader == null) {
            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1694698020593L) {
                System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }

        for (AdReporter reporter : reporters) {
            // The loop only submits; each task captures its own reporter plus the shared loader
            // and runs dispatchTo later.
            CachedTaskExecutor.runInBackground(() -> dispatchTo(reporter, loader));
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020593L) {
            System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * The callback may fire zero or more times per call: EcpmAdReporter calls it only when ARPU
     * changes, and CountAdReporter's reportWithLoader never calls it.
     */
    private void dispatchTo(AdReporter reporter, AdLoader loader) {
                final long startTime = System.currentTimeMillis();
        reporter.reportWithLoader(loader, new AdReporter.ResultCallback() {
            @Override
            public void onResult(String str) {
                        final long startTime = System.currentTimeMillis();
                // For example, an ARPU string such as 1.735 from EcpmAdReporter goes out with code
                // 10029.
                com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().reportAdEvent(reporter.getAdCode(), str);
                final long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1694698020593L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020593L) {
            System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void reportAll() {
                final long startTime = System.currentTimeMillis();
        for (AdReporter reporter : reporters) {
            // Same pattern as dispatch, but calling report: CountAdReporter counts here, while
            // EcpmAdReporter's report does nothing.
            CachedTaskExecutor.runInBackground(() -> reportTo(reporter));
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020593L) {
            System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private void reportTo(AdReporter reporter) {
                final long startTime = System.currentTimeMillis();
        reporter.report(new AdReporter.ResultCallback() {
            @Override
            public void onResult(String str) {
                        final long startTime = System.currentTimeMillis();
                // For example, a show count of 3 goes out as "3" with code 10030.
                com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().reportAdEvent(reporter.getAdCode(), str);
                final long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1694698020593L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020593L) {
            System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * The JVM initializes this holder class once, on first access from getInstance, so the manager
     * is created lazily and only once, even with concurrent callers.
     */
    private static class InstanceHolder {
        static final AdReportManager INSTANCE = new AdReportManager();
    }

    public static AdReportManager getInstance() {
                final long startTime = System.currentTimeMillis();
        final AdReportManager singleInstance = InstanceHolder.INSTANCE;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020593L) {
            System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return singleInstance;
    }
}
