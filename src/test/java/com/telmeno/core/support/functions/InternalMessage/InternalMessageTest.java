/*
 * Gets the internal message service through ServiceLocator after preInit and asks it whether there
 * are new messages. The answer comes back through a callback, which the test waits for by idling
 * the main looper, expecting false once the request fails. It then checks that launching the
 * message page starts CommonWebViewActivity.
 */
package com.telmeno.core.support.functions.InternalMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.base.services.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * AD14: the service locator hands out the internal message service; asking for new messages goes to the server
 * (hidden, empty address), fails, and the unread badge answer is "no new message"; the message page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InternalMessageTest {

    @Test
    public void serviceAnswersHasNewMessageThroughTheServerErrorPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreContext.preInit(app, new AdConfig());

        IInternalMessageService service = ServiceLocator.get(IInternalMessageService.class);
        assertTrue(service instanceof InternalMessageService);

        AtomicReference<Boolean> answer = new AtomicReference<>();
        // An AtomicReference carries the answer across threads; null means not yet answered.
        service.hasNewMessage(answer::set);
        // Up to 500 rounds of idling and 20 ms sleeps, about ten seconds, for the failing request
        // to call back.
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Boolean.FALSE, answer.get());

        // launchInternalMessage is given the application, and the started intent is read from the
        // application's shadow.
        service.launchInternalMessage(app);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
    }
}
