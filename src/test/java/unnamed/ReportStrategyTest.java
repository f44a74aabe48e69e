/*
 * Checks which of three reporting strategies report a reward-video loader, depending only on the
 * position type set on its config item. Each case builds a new loader through loader(), passes it
 * to reportWithLoader and collects what the strategy hands to its callback; an empty list means
 * the strategy reported nothing for that type.
 */
package unnamed;

import android.app.Application;
import static org.junit.Assert.assertEquals;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** AD9: which reporting strategy of {@link AdReportManager} reports a shown ad, by the position type of its loader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not needed below the app layer
public class ReportStrategyTest {

    /**
     * Runs before each test, so the Application is registered before any loader is built.
     */
    @org.junit.Before
    public void registerApplication() {
        // what the app's Application does first
        com.syvetor.basis.utils.ApkInstaller.setApplication(RuntimeEnvironment.getApplication());
    }

    private static AdLoader loader(int positionType) {
        // Only the id and the position type are set, for example type 5 gives id "pos5"; the
        // worker gets null for its other collaborators and the scene "scene".
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("pos" + positionType);
        item.setAdPositionType(positionType);
        return new RewardVideoAdWorker3(RuntimeEnvironment.getApplication(), null, item, null, null, "scene");
    }

    private static List<String> results(AdReporter reporter, int positionType) {
        // The list is returned as soon as reportWithLoader returns, without idling the Looper, so
        // only callbacks made synchronously are captured.
        List<String> out = new ArrayList<>();
        reporter.reportWithLoader(loader(positionType), out::add);
        return out;
    }

    @Test
    public void ecpmIsReportedForType5AndCountsForTypes4And6() {
        assertEquals(List.of("0.0"), results(new EcpmStrategy(), 5));
        assertEquals(List.of(), results(new EcpmStrategy(), 4));
        assertEquals(List.of("0.0"), results(new EcpmBiddingStrategy(), 6));
        assertEquals(List.of(), results(new EcpmBiddingStrategy(), 5));
        // Counting reports types 4 and 6 but not 5, so three calls give two values, and the second
        // value is one higher than the first.
        CountingStrategy counting = new CountingStrategy();
        List<String> counts = new ArrayList<>();
        counting.reportWithLoader(loader(4), counts::add);
        counting.reportWithLoader(loader(5), counts::add);
        counting.reportWithLoader(loader(6), counts::add);
        assertEquals(2, counts.size());
        assertEquals(Integer.parseInt(counts.get(0)) + 1, Integer.parseInt(counts.get(1)));
    }
}
