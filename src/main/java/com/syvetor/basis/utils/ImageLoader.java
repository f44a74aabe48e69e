package com.syvetor.basis.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images from addresses into image views (Glide).
 */
public class ImageLoader {

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads the image at the given size (pixels). */
    public static void loadImage(Context context, ImageView imageView, String url, int width, int height) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).override(width, height).into(imageView);
    }
}
