/*
 * Keeps one status-bar notification whose custom view shows a drama record, posted under a fixed
 * tag and id. start() sets things up once: it registers a click receiver, builds a shared
 * Notification.Builder with a content intent and a fresh remote view, and creates two channels.
 * Each refresh path calls start(), asks the remote view to load, and posts the builder from the
 * load callback. The observe methods fetch a count from the data center and, unless it is 2 or the
 * app config reports a primary match, refresh or cancel the notification. The builder, remote view
 * and update counter are instance state shared by the refresh paths.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.basis.utils.ActivityLauncher;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.util.AppConfig;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import kotlin.Unit;

import unnamed.ChannelInfo;
import unnamed.EventTracker;
import unnamed.NotificationHelper2;
import unnamed.RemoteConfig;
import unnamed.ResultCallback2;

public class DramaNotificationManagement {

    /**
     * Channel that refreshWithVibrate posts on; start() creates it with the flags true, true.
     */
    private final ChannelInfo soundChannel = new ChannelInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Channel that refreshWithSound posts on; start() creates it with the flags true, false.
     */
    private final ChannelInfo vibrateChannel = new ChannelInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Registered by the click receiver and also set as the action of the content intent built in
     * start().
     */
    public static final String ACTION_NOTIFY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * This id and CHANNEL_SECONDARY are the two channel ids hasActiveNotification accepts on
     * Android O and later, on top of the tag and id match.
     */
    private static final String CHANNEL_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_PRIMARY_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_SECONDARY_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String TAG_NOTIFICATION = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tag shared by post, cancel and lookup; together with NOTIFICATION_ID it names the one
     * notification this class manages.
     */
    private static final String NOTIFICATION_TAG = RemoteConfig.APP_CODE;

    /**
     * Parsed when the class loads, so a non-numeric APP_CODE makes class initialization fail with
     * NumberFormatException; for example a code of "123" gives the id 100123.
     */
    private static final int NOTIFICATION_ID = Integer.parseInt(RemoteConfig.APP_CODE) + 100000;

    /**
     * Counts true load callbacks since the remote view was last rebuilt; it is reset to 0 when it
     * passes CHANNEL_SILENT.
     */
    private int updateCount = 0;

    /**
     * 通知栏实例
     */
    private static volatile DramaNotificationManagement instance;

    /**
     * Created once in start() and reused by every post, so sound, vibrate and time settings made
     * in one callback carry into the next post until they are overwritten.
     */
    private Notification.Builder builder;

    private DramaNotificationManagement() {

    }

    /**
     * Threshold for updateCount: the remote view is rebuilt once the count exceeds 10, that is,
     * when it has reached 11.
     */
    private static final int CHANNEL_SILENT = 10;


    /**
     * Makes start() run its setup once per instance; dismiss does not reset it.
     */
    private boolean started = false;

    /**
     * Both refresh paths call this, and it must run before builder or remoteViews are used, since
     * both stay null until here; the flag check is not synchronized.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;

        // 监听点击事件
        RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTIFY);
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Registered on the application context, so it receives these actions without depending on
        // any activity.
        ApkInstaller.getApplication().registerReceiver(receiver, filter);

        // Tapping the notification starts NotificationPolytechnicActivity with this intent, not
        // the broadcast receiver.
        Intent intent = new Intent(ACTION_NOTIFY);
        // 指定跳转
        intent.setClass(ApkInstaller.getApplication(), NotificationPolytechnicActivity.class);

        // 构建意图
        Application application = ApkInstaller.getApplication();
        // The tracking helper calls go before and after the PendingIntent is created, so the
        // helper sees both the intent and the resulting PendingIntent.
        PushAutoTrackHelper.hookIntentGetActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching existing PendingIntent and
        // replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder = new Notification.Builder(ApkInstaller.getApplication())
                .setDefaults(8)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                // 设置分类
                .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setOngoing(false)
                .setDefaults(16)
                .setContentIntent(pendingIntent);
        // Must follow the builder assignment, because buildRemoteViews sets visibility and content
        // on the builder.
        buildRemoteViews();

        NotificationHelper2.getInstance(ApkInstaller.getApplication()).createChannel(soundChannel, true, true);
        NotificationHelper2.getInstance(ApkInstaller.getApplication()).createChannel(vibrateChannel, true, false);
    }

    /**
     * 获取实例
     *
     * @return 通知实例
     */
    public static DramaNotificationManagement getInstance() {
        // Double-checked locking; the volatile field makes the instance written inside the lock
        // visible to threads that read it outside the lock.
        if (instance == null) {
            synchronized (DramaNotificationManagement.class) {
                if (null == instance) {
                    instance = new DramaNotificationManagement();
                }
            }
        }
        return instance;
    }

    private IDramaNotificationRemoteViews remoteViews;

    /**
     * With no remote view the callback is never invoked, so nothing gets posted.
     */
    private void loadRemoteViews(ResultCallback2<Boolean> callbackV2) {
        if (remoteViews != null) {
            remoteViews.load(callbackV2);
        }
    }

    /**
     * Swaps in a new remote view and attaches it to the builder; on Lollipop and later, private
     * visibility hides its content on secure lock screens.
     */
    private void buildRemoteViews() {
        remoteViews = new DramaNotificationRemoteViews(ApkInstaller.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        builder.setContent(remoteViews);
    }

    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }

    /**
     * Posts with no sound and an empty vibration pattern on soundChannel. The method does nothing
     * when the user has notifications disabled, and in that case start() does not run either.
     */
    private void refreshWithVibrate() {
        if (!UserInfoManager.getInstance().isNotificationEnabled()) {
            return;
        }
        start();
        // RemoteViews keeps every set call as a queued action, so a reused instance grows with
        // each bind. When a refresh begins after 11 counted loads, the count of 11 exceeds 10 and
        // a fresh view replaces the old one.
        if (updateCount > CHANNEL_SILENT) {
            // 隔 10 次重新构建
            remoteViews = null;
            updateCount = 0;
            buildRemoteViews();
        }
        loadRemoteViews(new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean value) {
                // The load can call back twice per refresh, first with the text and then with the
                // cover, so each true result is counted and posted again.
                if (!value) {
                    return;
                }
                updateCount++;
                builder.setVibrate(new long[]{});
                builder.setSound(null);
                builder.setWhen(System.currentTimeMillis());
                // Each post is stamped with the current time and shows it, unlike the initial
                // setShowWhen(false).
                builder.setShowWhen(true);
                NotificationHelper2.getInstance(ApkInstaller.getApplication()).postNotificationWithTag(NOTIFICATION_TAG, NOTIFICATION_ID, soundChannel, builder, false, true);
            }
        });
    }

    /**
     * Same flow as refreshWithVibrate, but it sets the default notification sound with the default
     * audio attributes and posts on vibrateChannel with the flags true, false.
     */
    private void refreshWithSound() {
        if (!UserInfoManager.getInstance().isNotificationEnabled()) {
            return;
        }
        start();
        if (updateCount > CHANNEL_SILENT) {
            // 隔 10 次重新构建
            remoteViews = null;
            updateCount = 0;
            buildRemoteViews();
        }
        loadRemoteViews(new ResultCallback2<Boolean>() {
            @Override
            public void onResult(Boolean value) {
                if (!value) {
                    return;
                }
                updateCount++;
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                builder.setVibrate(new long[]{});
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                NotificationHelper2.getInstance(ApkInstaller.getApplication()).postNotificationWithTag(NOTIFICATION_TAG, NOTIFICATION_ID, vibrateChannel, builder, true, false);
            }
        });
    }

    /**
     * True when an active notification has this tag and id and, on Android O and later, one of the
     * two channel ids. It returns false otherwise, including when no notifications are active.
     */
    private static boolean hasActiveNotification() {
        NotificationManager nm = (NotificationManager) ApkInstaller.getApplication().getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (StatusBarNotification n : nm.getActiveNotifications()) {
            boolean matched = TextUtils.equals(n.getTag(), NOTIFICATION_TAG) && n.getId() == NOTIFICATION_ID;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                matched = matched && (TextUtils.equals(n.getNotification().getChannelId(),
                        CHANNEL_PRIMARY) || TextUtils.equals(n.getNotification().getChannelId(), CHANNEL_SECONDARY));
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }

    public void observeVibrate() {
        DramaDataCenter.Companion.getPrimaryListener().fetchCount(this::onVibrateCount);
    }

    /**
     * Returns null to satisfy the Kotlin Unit callback. A count of 2 ends the call; otherwise it
     * refreshes only when the primary config is unmatched and the notification is already showing.
     */
    private Unit onVibrateCount(Integer integer) {
        if (integer.intValue() == 2) {
            return null;
        }
        if (!AppConfig.Companion.getInstance().isPrimaryMatched() && hasActiveNotification()) {
            refreshWithVibrate();
        }
        return null;
    }

    public void observeRefresh() {
        DramaDataCenter.Companion.getPrimaryListener().fetchCount(this::onRefreshCount);
    }

    /**
     * Like onVibrateCount, but it refreshes even when no notification is active, so it can create
     * one.
     */
    private Unit onRefreshCount(Integer integer) {
        if (integer.intValue() == 2) {
            return null;
        }
        if (!AppConfig.Companion.getInstance().isPrimaryMatched()) {
            refreshWithVibrate();
        }
        return null;
    }

    public void observeSound() {
        DramaDataCenter.Companion.getPrimaryListener().fetchCount(this::onSoundCount);
    }

    /**
     * Sound-path counterpart of onRefreshCount: same count and config gates, then
     * refreshWithSound.
     */
    private Unit onSoundCount(Integer integer) {
        if (integer.intValue() == 2) {
            return null;
        }
        if (!AppConfig.Companion.getInstance().isPrimaryMatched()) {
            refreshWithSound();
        }
        return null;
    }

    public void observeNotify() {
        DramaDataCenter.Companion.getPrimaryListener().fetchCount(DramaNotificationManagement::onNotifyCount);
    }

    /**
     * Cancels the notification under the same count and config conditions that gate the refresh
     * callbacks.
     */
    private static Unit onNotifyCount(Integer integer) {
        if (integer.intValue() == 2) {
            return null;
        }
        if (!AppConfig.Companion.getInstance().isPrimaryMatched()) {
            NotificationHelper2.getInstance(ApkInstaller.getApplication()).cancelNotification(NOTIFICATION_TAG,
                    NOTIFICATION_ID);
        }
        return null;
    }

    /**
     * Cancels with no conditions; builder, remote view and started flag remain, so a later refresh
     * reuses them.
     */
    public void dismiss() {
        NotificationHelper2.getInstance(ApkInstaller.getApplication()).cancelNotification(NOTIFICATION_TAG, NOTIFICATION_ID);
    }

    /**
     * 通知栏点击事件广播接收器
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        /**
         * Acts only when the action equals the string compared below; a null intent or any other
         * action gets nothing beyond the tracking call.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent localIntent = intent;
            PushAutoTrackHelper.onBroadcastReceiver(this, context, localIntent);
            if (null != localIntent) {
                String action = localIntent.getAction();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    // Reads the title, subtitle and cover left by the last bind for the click
                    // event; these are null if no bind has happened yet.
                    final IDramaNotificationRemoteViews remoteViews = getInstance().getRemoteViews();
                    if (null != remoteViews) {
                        EventTracker.trackTypeTwo(remoteViews.getTitle(), remoteViews.getSubTitle(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.getCover());
                    }
                    // Cancellation happens later, in the count callback and only when the count
                    // and config allow it; the app launch follows right away.
                    DramaNotificationManagement.getInstance().observeNotify();

                    ActivityLauncher.launch(ApkInstaller.getApplication());
                }
            }
        }
    }
}
