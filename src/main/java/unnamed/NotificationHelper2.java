/*
 * Posts and cancels system notifications for this app, either from a caller-built
 * Notification.Builder or from push text that is turned into a standard or custom-layout
 * notification. A lazily created singleton holds one NotificationManager and the lookup keys read
 * once in its constructor. On Android O and later, every post path creates or recreates the
 * channel and sets its id on the builder before build() is called, because a notification built
 * without a channel id is not shown there. After each notify call the same id and Notification are
 * passed to PushAutoTrackHelper.onNotify so the analytics SDK records the post.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.R;
import com.syvetor.basis.utils.RomUtils;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper2 {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile NotificationHelper2 instance;
    /**
     * Values for the uiType argument of showNotification: 1 and 2 select the custom layout with
     * the icon on the right or the left, and 3 drops the large icon from the standard layout.
     */
    private final int typeRightIcon = 1;
    private final int typeLeftIcon = 2;
    private final int typeNoIcon = 3;
    /**
     * Compared by getSoundUri against the caller's sound key to pick a bundled sound resource.
     */
    private final String soundIphoneKey;
    private final String soundGoldKey;
    /**
     * Tokens that showNotification replaces inside the HTML title and text: the name token with
     * the user name, the value token with a fixed value.
     */
    private final String placeholderName;
    private final String placeholderValue;
    /**
     * Taken from the first context passed to getInstance; cancelAll, cancelNotification and
     * createChannel do nothing when it is null.
     */
    private final NotificationManager notificationManager;

    private NotificationHelper2(Context context) {
        // Runs once, so only the first caller's context is used and the manager and keys stay
        // fixed for the life of the process.
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        soundIphoneKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        soundGoldKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        placeholderName = StringDecoder.decode(new byte[]{}, new byte[]{});
        placeholderValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The context is only read when no instance exists yet; later calls return the first instance
     * and ignore their argument.
     */
    public static NotificationHelper2 getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper2.class) {
                if (instance == null) {
                    instance = new NotificationHelper2(context);
                }
            }
        }
        return instance;
    }

    public void ensureChannel(ChannelInfo channelInfo) {
        // The trailing false reaches applyChannelSound as nosound, so this channel gets the
        // default notification sound with lights and vibration enabled.
        createChannel(channelInfo, true, false);
    }

    public void postNotification(int id, ChannelInfo channel, Notification.Builder builder, boolean isSilent, boolean isVibrate) {
        postNotificationWithTag(null, id, channel, builder, isSilent, isVibrate);
    }

    /**
     * A null tag behaves like a plain id, so a later cancelNotification must use the same tag and
     * id pair to remove the notification.
     */
    public void postNotificationWithTag(String tag, int id, ChannelInfo channel, Notification.Builder builder, boolean isSilent, boolean isVibrate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs before build() so the built notification carries the channel id on Android O
            // and later.
            createChannel(channel, isSilent, isVibrate);
            builder.setChannelId(channel.id);
        }
        Notification notification = builder.build();
        notificationManager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void cancelNotification(String tag, int id) {
        if (notificationManager != null) {
            notificationManager.cancel(tag, id);
        }
    }

    /**
     * Only isVibrate changes the result, because it is passed to applyChannelSound as its nosound
     * argument; isSilent is not read here.
     */
    public void createChannel(ChannelInfo channel, boolean isSilent, boolean isVibrate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                return;
            }
            String id = channel.id;
            String channelName = channel.name;
            // An existing channel is deleted and made again because the system keeps a channel's
            // sound, lights and vibration once it exists, so only a new channel picks up the
            // settings chosen here.
            if (notificationManager.getNotificationChannel(id) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_HIGH);
                applyChannelSound(isVibrate, notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            } else {
                notificationManager.deleteNotificationChannel(id);
                NotificationChannel notificationChannel = new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_HIGH);
                applyChannelSound(isVibrate, notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Called with true, the channel is silent, with lights and vibration off; called with false,
     * it uses the default notification sound and default audio attributes, with lights and
     * vibration on; in both cases the vibration pattern is empty.
     */
    private void applyChannelSound(boolean nosound, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (nosound) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[0]);
            }
            channel.enableLights(!nosound);
            channel.enableVibration(!nosound);
        }
    }

    /**
     * 显示普通推送消息
     *
     * @param id               用来标识消息的id
     * @param channelInfo      通知渠道
     * @param pendingIntent    支持目前可跳转点击动作
     * @param contentTitle     支持html内容
     * @param contentText      支持html内容
     * @param uiType           通知类型
     * @param picUrlSmall      图标地址
     * @param picUrlBoldBigImg 提示音类型
     */
    public void showNotification(Context context, ChannelInfo channelInfo,
                                 int id, PendingIntent pendingIntent,
                                 String contentTitle, String contentText,
                                 String contentTitleHtml, String contentTextHtml,
                                 int uiType, String picUrlSmall,
                                 String picUrlBoldBigImg) {
        // A null sound key throws a NullPointerException inside getSoundUri; a key matching
        // neither stored key gives a null Uri, and the system default sound is then left in place.
        Uri soundUri = getSoundUri(context, picUrlBoldBigImg);

        // 先进行替换，然后再进行处理
        if (!TextUtils.isEmpty(contentTitleHtml) && !TextUtils.isEmpty(contentTextHtml)) {
            // Fallback name, used when UserInfoManager has no saved user name.
            String userName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String savedUserName = UserInfoManager.getInstance().getUserName();
            if (!TextUtils.isEmpty(savedUserName)) {
                userName = savedUserName;
            }
            String contentValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            String title = contentTitleHtml;
            // Each placeholder is replaced everywhere it occurs, first the name token and then the
            // value token, in both the title and the text.
            if (contentTitleHtml.contains(placeholderName)) {
                title = contentTitleHtml.replace(placeholderName, userName);
            }
            if (title.contains(placeholderValue)) {
                title = title.replace(placeholderValue, contentValue);
            }
            String content = contentTextHtml;
            if (contentTextHtml.contains(placeholderName)) {
                content = contentTextHtml.replace(placeholderName, userName);
            }
            if (content.contains(placeholderValue)) {
                content = content.replace(placeholderValue, contentValue);
            }
            // Types 1 and 2 leave here for the custom layout, so the plain contentTitle and
            // contentText arguments go unused for them.
            if (uiType == typeRightIcon || uiType == typeLeftIcon) {
                showCustomNotification(context, channelInfo, id, pendingIntent, title,
                        content, uiType, picUrlSmall, soundUri);
                return;
            }
            // For any other type the replaced HTML strings overwrite the plain arguments and go
            // through the standard layout below; when either HTML string is empty, the plain
            // arguments are used unchanged.
            contentTitle = title;
            contentText = content;
        }

        Notification.Builder builder = buildNotification(context, pendingIntent, soundUri);
        builder.setContentTitle(Html.fromHtml(contentTitle));
        builder.setContentText(Html.fromHtml(contentText));
        // Every type except 3 shows the app icon as the large icon.
        if (uiType != typeNoIcon) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon);//设置大图标
            builder.setLargeIcon(bitmap);
        }
        // A fresh manager from the caller's context, not the singleton field, is used for the
        // channel and the post.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Must run before build() so the channel id is set on the builder on Android O and later.
        createChannelForBuilder(channelInfo, soundUri, builder, notificationManager);
        Notification notification = builder.build();
        // Assigning the flags replaces any flags build() set; when RomUtils reports ROM type 5 the
        // notification is also marked ongoing, otherwise it is only auto-cancelled.
        if (RomUtils.getRomType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        notificationManager.notify(id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, id, notification);
    }

    /**
     * 显示自定义消息推送
     *
     * @param contentTitle 文本内容为html
     * @param contentText  文本内容为html
     */
    private void showCustomNotification(final Context context, ChannelInfo channelInfo,
                                        final int id, PendingIntent pendingIntent,
                                        String contentTitle, String contentText,
                                        int uiType, String picUrlSmall, Uri soundUri) {
        // The layout holds a title and a content text view plus left and right image views; both
        // texts are parsed as HTML.
        @SuppressLint("RemoteViewLayout") final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(contentTitle));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(contentText));


        // Zero means no image view gets a picture, so the icon download below is skipped for any
        // type other than 1 or 2.
        int rid = 0;
        switch (uiType) {
            case typeLeftIcon:
                rid = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            case typeRightIcon:
                rid = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }

        //判断是否是暗黑模式--true是灰暗模式
        try {
            // If the platform's default notification text is not close to black, the background is
            // taken to be dark and both texts are recoloured; any failure while finding that
            // colour keeps the layout's own colours.
            boolean darkTheme = isDarkTheme(context);
            if (darkTheme) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        Notification.Builder builder = buildNotification(context, pendingIntent, soundUri);
        builder.setContent(remoteViews);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        createChannelForBuilder(channelInfo, soundUri, builder, notificationManager);

        final Notification notification = builder.build();
        // The custom notification is always marked ongoing and auto-cancelled, unlike the standard
        // path where this depends on the ROM type.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        // Only a known image slot and a non-empty URL start a download; otherwise the notification
        // is posted at once without an icon.
        if (rid != 0 && !TextUtils.isEmpty(picUrlSmall)) {
            final int iconViewId = rid;
            // 异步加载 icon 图标
            DelayedRunner.post(new Runnable() {
                @Override
                public void run() {
                    // Nothing is posted until Glide finishes, so a slow download delays the whole
                    // notification and a failed one posts it without the icon.
                    Glide.with(context.getApplicationContext()).asBitmap().load(picUrlSmall).listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
                            if (notificationManager != null) {
                                notificationManager.notify(id, notification);
                                PushAutoTrackHelper.onNotify(notificationManager, id, notification);
                            }

                            // Returning false lets Glide go on with its own failure handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                            return applyBitmap((Bitmap) o, o2, target, dataSource, b);
                        }

                        // The bitmap is put into the RemoteViews before notify, so the posted
                        // notification includes the icon.
                        public boolean applyBitmap(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            remoteViews.setImageViewBitmap(iconViewId, resource);

                            if (notificationManager != null) {
                                notificationManager.notify(id, notification);
                                PushAutoTrackHelper.onNotify(notificationManager, id, notification);
                            }
                            // Returning true marks the load as handled, so Glide does not pass the
                            // bitmap to the target of submit().
                            return true;
                        }
                    }).submit();
                }
            });
        } else {
            if (notificationManager != null) {
                notificationManager.notify(id, notification);
                PushAutoTrackHelper.onNotify(notificationManager, id, notification);
            }
        }

    }

    private Notification.Builder buildNotification(Context context, PendingIntent pendingIntent, Uri uri) {
        // RomUtils decides between the coloured small icon and the white one.
        int smallIcon = RomUtils.useColorSmallIcon() ?
                R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(smallIcon)
                .setSound(uri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 锁屏时隐藏通知内容
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Unlike createChannel, no channel is deleted first, so if the id already exists the system
     * keeps its earlier sound and only the name is updated.
     */
    private void createChannelForBuilder(ChannelInfo channelInfo, Uri uri, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = channelInfo.id;
            String channelName = channelInfo.name;
            NotificationChannel notificationChannel = new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(uri, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(channelInfo.id);
        }
    }

    /**
     * 设置声音
     */
    private void setChannelSound(Uri uri, NotificationChannel notificationChannel) {
        // With a null Uri the new channel keeps the system default sound.
        if (uri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel.setSound(uri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }
    }


    /**
     * 获取对应的声音
     */
    private Uri getSoundUri(Context context, String picUrlBoldBigImg) {
        // Each match builds a Uri from a fixed prefix, the app's package name, a separator and the
        // id of one bundled raw sound; any other key returns null.
        if (picUrlBoldBigImg.equals(soundIphoneKey)) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (picUrlBoldBigImg.equals(soundGoldKey)) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return null;
    }

    /**
     * 是灰暗模式还是亮色主题 true是灰暗模式
     */
    private boolean isDarkTheme(Context context) {
        // The check is against black, so any text colour far from black counts as dark mode; for
        // example, white text gives a distance of about 441.7, well over 180.
        int textColor = getNotificationTextColor(context);
        return !isColorSimilar(Color.BLACK, textColor);
    }

    /**
     * 文字颜色
     */
    @SuppressLint("RestrictedApi")
    private int getNotificationTextColor(Context context) {

        ViewGroup group;

        // An empty notification is built only to learn which default layout the platform uses; it
        // is never posted.
        Notification.Builder builder = new Notification.Builder(context);
        final Notification notification = builder.build();
        int resId;

        int apiVersion24 = 24;
        // From API 24 the content view must come from the builder, because a built notification no
        // longer fills contentView.
        if (Build.VERSION.SDK_INT >= apiVersion24) {
            RemoteViews contentView = builder.createContentView();
            resId = contentView.getLayoutId();
        } else {
            RemoteViews contentView = notification.contentView;
            resId = contentView.getLayoutId();
        }

        // The layout is inflated only to read colours; a missing layout or a title view that is
        // not a TextView throws, and showCustomNotification catches this.
        group = (ViewGroup) LayoutInflater.from(context).inflate(resId, null, false);
        if (group.findViewById(android.R.id.title) != null) {
            return ((TextView) group.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        // Without a standard title view, the view tree is searched for a text colour.
        return findTextColor(group);
    }

    /**
     * 若两颜色相似返回true
     *
     * @param color1 A的颜色
     * @param color2 B的颜色
     * @return 若两颜色类似返回true
     */
    private boolean isColorSimilar(int color1, int color2) {
        // Alpha is forced to full so only red, green and blue are compared, by Euclidean distance;
        // for example, black against 0x555555 gives sqrt(3 × 85²) ≈ 147.2, which is under 180 and
        // so similar, while black against 0x808080 gives about 221.7, which is not.
        int pixColor1 = color1 | 0xff000000;
        int pixColor2 = color2 | 0xff000000;
        int diffR = Color.red(pixColor1) - Color.red(pixColor2);
        int diffG = Color.green(pixColor1) - Color.green(pixColor2);
        int diffB = Color.blue(pixColor1) - Color.blue(pixColor2);
        double distance = Math.sqrt(diffR * diffR + diffG * diffG + diffB * diffB);
        double similarMax = 180.0;
        return distance < similarMax;
    }

    /**
     * 查找 TextColor
     */
    private int findTextColor(ViewGroup group) {
        // Breadth-first walk over the view tree: the list is used as a queue whose head is
        // processed and then removed, and child groups are added to the tail.
        LinkedList stack = new LinkedList();
        stack.add(group);
        // Stays 0 when no TextView with a non-white colour is found, and 0 is far from black, so
        // isDarkTheme then returns true.
        int color = 0;

        while (stack.size() > 0) {
            ViewGroup subGroup = (ViewGroup) stack.getFirst();

            for (int i = 0; i < subGroup.getChildCount(); ++i) {
                if (subGroup.getChildAt(i) instanceof ViewGroup) {
                    stack.add((ViewGroup) subGroup.getChildAt(i));
                } else if (subGroup.getChildAt(i) instanceof TextView) {
                    int foundTextColor = ((TextView) subGroup.getChildAt(i)).getCurrentTextColor();
                    // White text is skipped; among the rest, the last TextView visited, in
                    // breadth-first order, decides the result.
                    if (foundTextColor != Color.WHITE) {
                        color = foundTextColor;
                    }
                }
            }
            stack.remove(subGroup);
        }
        return color;
    }


}
