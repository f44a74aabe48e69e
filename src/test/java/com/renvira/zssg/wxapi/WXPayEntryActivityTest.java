package com.renvira.zssg.wxapi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A1: WeChat's pay callback entry is declared for the WeChat SDK and closes on an intent that WeChat did not send. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void closesOnAnIntentNotFromWechat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));

        Activity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }
}
