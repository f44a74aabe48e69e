/*
 * Control and callback set for an ad: load, show and close it, receive a load result or error for
 * an ad type, report a type, and hold its ad id.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.ContentAdType;

public interface ContentAdActions {
    void onAdLoaded(ContentAdType adType);

    void onAdError(ContentAdType adType, String message);

    void close();

    void load(ContentAdType adType);

    void reportAdType(ContentAdType adType);

    void show();

    String getAdId();

    void setAdId(String adId);
}
