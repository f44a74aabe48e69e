/*
 * Handles a launch from the drama notification and never sets a content view of its own. When the
 * intent action matches a fixed decoded value, it records a tracking event from the notification's
 * title, subtitle and cover. It then opens the drama play page, either at once or after the app
 * provider reports that it is no longer showing. For every intent it then calls
 * ActivityLauncher.launch and finishes. jumpToDramaPagePlay fetches the last drama id through a
 * callback and builds an ARouter route from it, falling back to stored drama records and finally
 * to opening the app by package name.
 */
package com.syvetor.drama.notification;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.ActivityLauncher;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.FileHelper;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.DelayedRunner;
import unnamed.EventTracker;
import unnamed.ResultCallback2;

public class NotificationPolytechnicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = intent.getAction();

        // Only a matching action leads to tracking and navigation; any other action, including
        // null, which equals never matches, goes straight to the launcher call below.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {

            IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
            // A null remote views object only skips the tracking event; navigation still runs.
            if (remoteViews != null) {
                EventTracker.trackTypeTwo(remoteViews.getTitle(),
                        remoteViews.getSubTitle(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                        remoteViews.getCover());
            }

            // If the provider is not showing, the play page is opened now; otherwise a listener
            // waits for the show state to change.
            if (!ComponentProvider
                    .ComponentHub
                    .getInstance()
                    .getAppProvider()
                    .isShowing()) {
                jumpToDramaPagePlay();

            } else {
                ComponentProvider
                        .ComponentHub
                        .getInstance()
                        .getAppProvider()
                        .addShowListener(new ResultCallback2<Boolean>() {
                            @Override
                            public void onResult(Boolean isShow) {
                                // Navigation happens only on a false result, and is posted with a
                                // 100 ms delay rather than run inside the callback.
                                if (!isShow) {
                                    DelayedRunner.postDelayed(this::launchDramaPlay, 100L);
                                }

                                // The listener removes itself after its first result whether or
                                // not it navigated, so a true first result means this launch never
                                // opens the play page.
                                ComponentProvider
                                        .ComponentHub
                                        .getInstance()
                                        .getAppProvider()
                                        .removeShowListener(this);
                            }

                            private void launchDramaPlay() {
                                jumpToDramaPagePlay();
                            }
                        });
            }
        }


        // This runs right after the branch above, so any deferred navigation (listener or fetch
        // callback) fires after this activity is already finishing.
        ActivityLauncher.launch(ApkInstaller.getContext());
        finish();
    }

    private void jumpToDramaPagePlay() {
        // The id arrives through the Function1 callback; handleDramaId always returns null as the
        // Unit result.
        DramaDataCenter.Companion.getInstance().fetchLastDramaId(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String dramaId) {
                return handleDramaId(dramaId);
            }

            public Unit handleDramaId(String dramaId) {
                // A non-null id builds a route to a fixed path with the id as a string, a fixed
                // int of 1 and a fixed string extra.
                if (dramaId != null) {
                    Postcard builder = ARouter.getInstance()
                            .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaId))
                            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Two more extras are added only when no DramaPlayActivity is in the activity
                    // stack; if one is already open, they are left out.
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        builder.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    }

                    // Navigation is posted through DelayedRunner instead of being called directly
                    // inside the data callback.
                    DelayedRunner.post(builder::navigation);

                } else {

                    // Fallback order when no id is returned: last drama record first, then the
                    // cached record.
                    DramaRecord mLastDramaRecord = DramaDataCenter.Companion.getInstance().getLastDramaRecord();
                    if (mLastDramaRecord == null) {
                        mLastDramaRecord = DramaDataCenter.Companion.getInstance().getCachedDramaRecord();
                    }
                    if (mLastDramaRecord != null) {
                        // Same route and extras as the id branch, with the record's id converted
                        // through String.valueOf.
                        Postcard builder = ARouter.getInstance()
                                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(mLastDramaRecord.getId()))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                            builder.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        }

                        DelayedRunner.post(builder::navigation);

                    } else {

                        // With neither an id nor a record, it opens the app's own package instead
                        // of the play page.
                        FileHelper.openApp(ApkInstaller.getContext(), AppUtils.getAppPackageName());
                    }
                }

                return null;
            }

        });
    }
}
