/*
 * Builds the custom notification view for one drama record and fills it when asked. load picks the
 * primary record, then the secondary, then the first item of a list loaded asynchronously, and
 * bindRecord writes title, subtitle and cover into the layout. The callback gets true as soon as
 * the text is set and again when the cover bitmap arrives, so the caller may post twice per load.
 * It gets false when no record is found.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.util.DimenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.EventTracker;
import unnamed.ResultCallback2;

public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {

    static final String ACTION_CLOSE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Context context;

    /**
     * Pixel sizes read once: a 5dp corner radius and a 55dp by 72dp target size for the cover
     * request.
     */
    private final int dp5Px;
    private final int dp55Px;
    private final int dp72Px;

    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);
        this.context = context;
        // The close button sends a broadcast; request code 0 with FLAG_UPDATE_CURRENT means every
        // instance shares and refreshes the same PendingIntent.
        final Intent closeIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final int closeId = R.id.close;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(contentIntent, context, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.setOnClickPendingIntent(closeId, contentIntent);
        dp5Px = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_5);
        dp55Px = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_55);
        dp72Px = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_72);
    }

    @Override
    public void load(ResultCallback2<Boolean> callback) {
        // Falls back from the primary record to the secondary, then to the first list item. A null
        // or empty list, or a null first item, reports false.
        DramaRecord record = DramaDataCenter.Companion.getPrimaryListener().getPrimaryListener();
        if (record == null) {
            DramaRecord dramaRecord = DramaDataCenter.Companion.getPrimaryListener().getSecondaryListener();
            if (dramaRecord != null) {
                bindRecord(dramaRecord, false, callback);
            } else {
                DramaDataCenter.Companion.getPrimaryListener().loadItems(list -> {
                    if (list != null && !list.isEmpty()) {
                        DramaRecord first = list.get(0);
                        if (first != null) {
                            bindRecord(first, false, callback);
                            return null;
                        }
                    }
                    callback.onResult(false);
                    return null;
                });
            }
        } else {
            bindRecord(record, true, callback);
        }
    }

    /**
     * Boxed so that null means not yet checked; the ROM check runs once per instance and is then
     * cached.
     */
    private Boolean isXiaomi;

    private void bindRecord(DramaRecord record, boolean isPrimary, ResultCallback2<Boolean> callback) {
        if (isXiaomi == null) {
            isXiaomi = RomUtils.isXiaomi();
        }
        if (isXiaomi) {
            // On ROMs where the library check is true, both padding views get View.GONE through
            // the named int setter.
            setInt(R.id.l_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), View.GONE);
            setInt(R.id.r_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), View.GONE);
        }
        title = record.getTitle();
        String showTitle = title;
        // Titles longer than 8 characters keep only their first 8 plus a suffix, so a 10-character
        // title loses its last 2. The full title stays in the field for tracking and the click
        // event.
        if (title.length() > 8) {
            showTitle = title.substring(0, 8) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        setTextViewText(R.id.title, showTitle);
        if (isPrimary) {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        } else {
            // A non-primary record's subtitle puts its total count between two fixed strings; for
            // example, a count of 30 gives prefix + "30" + suffix.
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{}) + record.getTotalNum()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        }
        cover = record.sourceName;
        // Reports success before the cover is fetched, so the first post shows the new text with a
        // cleared image.
        callback.onResult(true);
        String url = "";
        // A sourceType of 1 takes the cover from dpDrama and any other value takes it from
        // ksDrama.detail; if either object is missing, the url stays empty.
        if (record.sourceType == 1) {
            if (record.dpDrama != null) {
                url = record.dpDrama.coverImage;
            }
        } else {
            if (record.ksDrama != null) {
                if (record.ksDrama.detail != null) {
                    url = record.ksDrama.detail.coverImage;
                }
            }
        }
        try {
            // Clears the previous cover so a new record is not shown with the old image; any
            // exception is ignored.
            setImageViewBitmap(R.id.drama_cover, null);
        } catch (Exception ignored) {

        }
        // The bitmap is fetched at the given size rather than into a view; the listener writes it
        // into the remote view and calls back again so the caller reposts with the image.
        Glide.with(ApkInstaller.getApplication()).asBitmap().addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model,
                                           Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                setImageViewBitmap(R.id.drama_cover, resource);
                callback.onResult(true);
                // Returning false lets Glide continue its normal handling of the loaded resource.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @NonNull Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
                // On failure no further callback fires, so the text-only post stays as it is.
                return false;
            }
        }).optionalTransform(new CenterCropRoundedTransform(dp5Px)).load(url).submit(dp55Px, dp72Px);
        // Records the display event right after the request is submitted, without waiting for the
        // image.
        EventTracker.trackTypeOne(title, subTitle, cover);
    }
}
