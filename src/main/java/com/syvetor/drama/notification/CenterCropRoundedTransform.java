/*
 * Crops a bitmap to fill the requested output size and then rounds its corners, as a Glide
 * transformation drawing both steps' bitmaps from the shared pool. Its cache identity comes from
 * fixed strings: hashCode uses transformationId, and the disk cache key uses cacheKeyBytes.
 */
package com.syvetor.drama.notification;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.syvetor.vipgift.StringDecoder;

import java.security.MessageDigest;

public class CenterCropRoundedTransform extends BitmapTransformation {

    private static final String transformationId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final byte[] cacheKeyBytes = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(CHARSET);

    /**
     * Corner radius in pixels, handed unchanged to roundedCorners.
     */
    private final int radius;

    public CenterCropRoundedTransform(int radius) {

        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on a bitmap that already has the final
        // output size, so no later scaling alters the rounding.
        Bitmap centerCrop = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, centerCrop, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal, and hashCode agrees with that by returning the same
        // fixed hash for all of them.
        return o instanceof CenterCropRoundedTransform;
    }

    @Override
    public int hashCode() {
        return transformationId.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Adds the fixed key bytes, encoded with Glide's CHARSET, to the disk cache key digest.
        messageDigest.update(cacheKeyBytes);
    }
}
