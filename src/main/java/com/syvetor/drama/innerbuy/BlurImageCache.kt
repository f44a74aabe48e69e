/*
 * Loads an image URL into an ImageView with Glide and, once the bitmap arrives, also builds a
 * shrunken, blurred copy held in memory under the hash of the URL string. loadBlurInto hands each
 * loaded bitmap to cacheBlur. cacheBlur skips keys already stored or still being processed, then
 * posts the scale-and-blur work through DelayedRunner. showCached later puts a stored blur on a
 * view. bitmapCache and pendingKeys are read by the caller's code and written by that posted
 * block.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.DelayedRunner

class BlurImageCache(val radius: Float, val scale: Float) {

    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /** url.hashCode */
    private val bitmapCache = mutableMapOf<Int, Bitmap>()
    /**
     * Hashes of keys whose blur has been posted but not finished; the posted block removes its key
     * whether or not a blurred bitmap came out.
     */
    private val pendingKeys = mutableSetOf<Int>()

    /**
     * Both listener methods return false, so Glide still shows the original image in the view;
     * blurring is only a side effect of a successful load.
     */
    fun loadBlurInto(context: Context, view: ImageView, url: String) {
        Glide.with(context).asBitmap().load(url)
            .addListener(object : RequestListener<Bitmap?> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    resource?.let {
                        // The URL is the cache key, so showCached must be given the same URL
                        // string to find this blur.
                        cacheBlur(resource, url)
                    }

                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap?>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }).into(view)
    }

    fun showCached(view: ImageView, key: String) {
        bitmapCache[key.hashCode()]?.let {
            view.setImageBitmap(it)
        }
    }

    fun cacheBlur(bitmap: Bitmap, key: String) {
        // Keys are compared only by hashCode, so two different strings with equal hashes share one
        // entry and one pending flag.
        if (pendingKeys.contains(key.hashCode())) {
            LogUtils.log(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
            return
        }

        if (bitmapCache.containsKey(key.hashCode())) {
            return
        } else {
            LogUtils.log(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
            pendingKeys.add(key.hashCode())
        }

        DelayedRunner.post {

            // If scaling throws, temp stays the full-size input and the blur runs on that instead.
            var temp = bitmap;
            try {
                //待处理的图片进行裁剪缩小一遍
                var scaledBitmap =
                    Bitmap.createScaledBitmap(
                        bitmap,
                        Math.round(bitmap?.getWidth()?.times(BLUR_FACTOR)!!),
                        Math.round(bitmap?.height?.times(BLUR_FACTOR)!!), false
                    )
                scaledBitmap?.let { tmp ->
                    temp = tmp
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only a non-null blur is stored; otherwise the key just leaves pendingKeys, so a
            // later cacheBlur call for it tries again.
            ImageUtils.renderScriptBlur(temp, radius)?.let {
                bitmapCache[key.hashCode()] = it
            }

            LogUtils.log(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
            pendingKeys.remove(key.hashCode())
        }
    }

    /**
     * pendingKeys is left as is, so work already posted can still store its result after this
     * call.
     */
    fun clear() {
        bitmapCache.clear()
    }

    companion object {
        /**
         * Share of width and height kept before blurring; an 800x600 bitmap becomes 100x75.
         */
        const val BLUR_FACTOR = 0.125f
    }
}
