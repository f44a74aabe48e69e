package com.syvetor.drama.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MainTransitEvent;

/** S3: the drama module's hook hands the tab named in the launch intent on as a sticky {@link MainTransitEvent}. */
@RunWith(RobolectricTestRunner.class)
public class DramaMainBusinessServiceTest {

    @Test
    public void tabFromTheLaunchIntentBecomesAStickyTransitEvent() {
        // the extra's key is a hidden string, so it is the empty key
        Activity activity = Robolectric.buildActivity(Activity.class, new Intent().putExtra("", "mine")).setup().get();
        IMainBusinessService service = ComponentProvider.ComponentHub.getInstance().getMainBusiness();
        assertNotNull(service);

        service.readIntentExtra(activity, activity.getIntent());
        service.scheduleStickyEvent(activity);
        shadowOf(Looper.getMainLooper()).idle();

        MainTransitEvent event = EventBus.getDefault().removeStickyEvent(MainTransitEvent.class);
        assertNotNull(event);
        assertEquals("mine", event.getTab());
    }
}
