package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A10: device ids (fraud-SDK device id, Shuzilm CDID), on the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not needed below the app layer
public class DeviceIdTest {

    @org.junit.Before
    public void registerApplication() {
        // what the app's Application does first,
        com.syvetor.basis.utils.ApkInstaller.setApplication(RuntimeEnvironment.getApplication());
        // and the ad core gets its context, whose reporter the device-id flow reports through
        com.telmeno.core.adcore.core.AdCoreContext.preInit(RuntimeEnvironment.getApplication(),
                new com.telmeno.core.adcore.core.AdConfig());
    }

    @Test
    public void deviceIdIsDeliveredOnceTheSdkAnswered() {
        DeviceIdManager.init(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        List<String> ids = new ArrayList<>();
        DeviceIdManager.requestDeviceId(ids::add);
        assertEquals(1, ids.size());
        assertEquals(ids.get(0), DeviceIdManager.getDeviceId());
        assertTrue(DeviceIdManager.isReady());
    }

    @Test
    public void emptyCdidIsRejectedAndReportedAsFailed() {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> finished = new ArrayList<>();
        AdConfig config = new AdConfig();
        config.setCdidFinishListener((success, cdid) -> finished.add(success));
        AdCoreContext.preInit(app, config);
        CdidManager.getInstance().init(app, config);       // no app key: finishes at once
        config.setCdidAppKey("key");
        CdidManager.getInstance().init(app, config);       // the stand-in answers an empty id, asked again once
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false, false), finished);
    }
}
