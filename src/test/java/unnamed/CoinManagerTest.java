package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A2: binding WeChat for a withdraw needs a WeChat sign-in first; sign-in is a stand-in that answers "not signed in",
 * so the bind answers an error.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinManagerTest {

    @Test
    public void wechatBindWithoutSignInAnswersAnError() {
        ComponentProvider.ComponentHub.getInstance().getSdkService().init(RuntimeEnvironment.getApplication(), null);
        final List<CommonResp> errors = new ArrayList<>();
        final List<Object> results = new ArrayList<>();

        CoinManager.getInstance().submitWxBind("openid", "unionid", results::add, errors::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(results.isEmpty());
        assertEquals(1, errors.size());
        assertEquals(-1, errors.get(0).getCode());
    }
}
