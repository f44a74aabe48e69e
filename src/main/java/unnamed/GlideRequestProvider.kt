/*
 * Returns a Glide RequestManager, passing an Activity's Application instead of the Activity, so
 * requests follow the application lifecycle.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideRequestProvider {

    fun getRequestManager(context: Context): RequestManager {
        return if (context is Activity) {
            // 关键：只拿 Application，不持有 Activity
            Glide.with(context.application)
        } else {
            Glide.with(context)
        }
    }
}
