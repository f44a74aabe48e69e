package com.syvetor.syhsdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.syhsdk.activity.PrivacySettingActivity;

import com.telmeno.core.adcore.core.AdCoreContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A5: the privacy settings screen starts and shows the entries its PrivacySettingBean asks for, under the status-bar text it asks for. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    @Test
    public void showsTheEntriesTheBeanAsksFor() {
        // the screen is reached after the user's consent, once the SDK service has started the ad core
        ComponentProvider.ComponentHub.getInstance().getSdkService().init(RuntimeEnvironment.getApplication(), null);
        // the screen's store and key are hidden (""): drop what earlier tests wrote under that key
        AdCoreContext.getContext().getSharedPreferences("", 0).edit().clear().commit();
        PrivacySettingBean bean = new PrivacySettingBean();
        bean.showPrivacy = true;
        bean.showSDKList = false;
        // the extra's key is a hidden string (""), as the caller would pass it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacySettingActivity.class)
                .putExtra("", bean);

        Activity activity = Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sdk_list_panel).getVisibility());
        // the screen asks for light status-bar text: no dark-icon flag
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
