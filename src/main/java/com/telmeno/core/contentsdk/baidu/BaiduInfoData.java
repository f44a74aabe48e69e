/*
 * Wraps one Baidu CPU feed item (IBasicCPUData) in the SDK's InfoData interface, so the rest of
 * the content SDK can read titles, images, counts, app details and item type without calling the
 * Baidu API. Most accessors pass the wrapped item's value straight through. getScore rescales it,
 * getImage adds a prefix, getBrandName falls back to a string resource for ads, and getInfoType
 * maps the item's type string onto InfoType. The ContentConfig stored by setConfig is read by
 * reportImpression and reportClick, so it has to be set before either report runs. Each method
 * other than the constructor wraps its work in a wall-clock timing check that never changes what
 * the method returns.
 */
package com.telmeno.core.contentsdk.baidu;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.InfoData;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.EventReporter;
import com.syvetor.vipgift.StringDecoder;

public final class BaiduInfoData implements InfoData {

    /**
     * The wrapped Baidu item, fixed at construction and read by almost every accessor. A null
     * passed to the constructor only surfaces when an accessor first calls into it.
     */
    private final IBasicCPUData cpuData;
    /**
     * Stays null until setConfig runs. It is the configuration attached to the impression and
     * click events below.
     */
    private ContentConfig config;

    /**
     * Package-private, so items are created only inside this package. The given SDK object is
     * stored directly, not copied.
     */
    BaiduInfoData(IBasicCPUData data) {
        cpuData = data;
    }

    /**
     * Returns the same wrapped instance, so callers operate on the live SDK item rather than a
     * snapshot.
     */
    public IBasicCPUData getCpuData() {
        long startTime = System.currentTimeMillis();
        IBasicCPUData data = cpuData;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        // The span between the two clock reads is compared with a fixed threshold. Only above it
        // is a line written to standard output, and the returned value is unaffected. The same
        // pattern repeats in every method below.
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * Must run before reportImpression or reportClick for those events to carry a configuration.
     * Calling it again replaces the earlier value for any later reports.
     */
    void setConfig(ContentConfig config) {
        long startTime = System.currentTimeMillis();
        this.config = config;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // Strings and lists are returned exactly as the SDK provides them. Nothing is copied,
        // trimmed or defaulted, so null or empty values reach the caller unchanged.
        String title = cpuData.getTitle();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        List<String> imageUrls = cpuData.getImageUrls();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public List<String> getSmallImageUrls() {
        long startTime = System.currentTimeMillis();
        List<String> smallImageUrls = cpuData.getSmallImageUrls();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return smallImageUrls;
    }

    @Override
    public String getThumbUrl() {
        long startTime = System.currentTimeMillis();
        String thumbUrl = cpuData.getThumbUrl();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return thumbUrl;
    }

    @Override
    public int getPlayCounts() {
        long startTime = System.currentTimeMillis();
        // Counts and durations pass through as the SDK's int values, with no unit conversion or
        // clamping.
        int playCounts = cpuData.getPlayCounts();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return playCounts;
    }

    @Override
    public int getDuration() {
        long startTime = System.currentTimeMillis();
        int duration = cpuData.getDuration();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    @Override
    public String getAppPackageName() {
        long startTime = System.currentTimeMillis();
        String appPackageName = cpuData.getAppPackageName();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPackageName;
    }

    @Override
    public String getBrandName() {
        long startTime = System.currentTimeMillis();
        String brandName = cpuData.getBrandName();
        // TextUtils.isEmpty treats both null and an empty string as missing. Because &&
        // short-circuits, getInfoType and its type lookup are only evaluated when the brand is
        // missing.
        if (TextUtils.isEmpty(brandName) && getInfoType() == InfoType.Ad) {
            // An ad with no brand gets the content_sdk_baidu_default_brand_name resource, read
            // through the application context that the registered LoaderModule supplies. A non-ad
            // item keeps its missing brand, which may be null.
            String defaultBrandName = ModuleRegistry.getModule(LoaderModule.class).getApplicationContent().getString(R.string.content_sdk_baidu_default_brand_name);
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1694698028296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultBrandName;
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public boolean isNeedDownloadApp() {
        long startTime = System.currentTimeMillis();
        // Whether the item needs an app download comes straight from the SDK. The app publisher,
        // version, privacy and permission fields that follow are likewise passed through
        // untouched.
        boolean needDownloadApp = cpuData.isNeedDownloadApp();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return needDownloadApp;
    }

    @Override
    public String getAppPublisher() {
        long startTime = System.currentTimeMillis();
        String appPublisher = cpuData.getAppPublisher();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPublisher;
    }

    @Override
    public String getAppVersion() {
        long startTime = System.currentTimeMillis();
        String appVersion = cpuData.getAppVersion();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appVersion;
    }

    @Override
    public String getAppPrivacyUrl() {
        long startTime = System.currentTimeMillis();
        String appPrivacyUrl = cpuData.getAppPrivacyUrl();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPrivacyUrl;
    }

    @Override
    public String getAppPermissionUrl() {
        long startTime = System.currentTimeMillis();
        String appPermissionUrl = cpuData.getAppPermissionUrl();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPermissionUrl;
    }

    @Override
    public String getHotWord() {
        long startTime = System.currentTimeMillis();
        // The hot word is returned as given, with no fallback for a missing value.
        String hotWord = cpuData.getHotWord();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hotWord;
    }

    @Override
    public long getScore() {
        long startTime = System.currentTimeMillis();
        // The SDK score is scaled by one million and rounded to the nearest whole number so it
        // fits the long return type. For example, 4.25 becomes 4250000 and 0.0000002 becomes 0, so
        // fractional detail below one millionth is lost.
        long score = Math.round(cpuData.getScore() * 1000000.0d);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return score;
    }

    @Override
    public String getImage() {
        long startTime = System.currentTimeMillis();
        // The item's image is appended to a decoded prefix. String concatenation turns a null
        // image into the text null after the prefix, so this method does not return null.
        String image = StringDecoder.decode(new byte[]{}, new byte[]{}) + cpuData.getImage();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return image;
    }

    @Override
    public InfoType getInfoType() {
        long startTime = System.currentTimeMillis();
        // The SDK type string is checked case-insensitively against four decoded constants in the
        // fixed order Ad, INFO, IMAGE, VIDEO. The first match decides the result, so reordering
        // the branches can change which InfoType a type maps to.
        String type = cpuData.getType();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType infoType = InfoType.Ad;
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1694698028296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return infoType;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType infoType = InfoType.INFO;
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1694698028296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return infoType;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType infoType = InfoType.IMAGE;
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1694698028296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return infoType;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType infoType = InfoType.VIDEO;
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1694698028296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return infoType;
        }
        // A type that matches none of the four constants maps to UNKNOWN instead of throwing.
        // getBrandName relies on this method to decide whether its ad fallback applies.
        InfoType infoType = InfoType.UNKNOWN;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoType;
    }


    @Override
    public void reportImpression(View view) {
        long startTime = System.currentTimeMillis();
        // Impression reporting only sends an analytics event built from a decoded event name and
        // the stored config. The view argument is not used here.
        EventReporter.builder(StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(config).track();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportClick(View view) {
        long startTime = System.currentTimeMillis();
        // Click reporting sends its own event, then hands the same config to AppActivityTracker's
        // static setter, so that tracker holds the config of the most recently clicked item. Last,
        // the Sensors Data helper records the click on the given view.
        EventReporter.builder(StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(config).track();
        AppActivityTracker.setConfig(config);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ContentType getType() {
        long startTime = System.currentTimeMillis();
        // The content type is always INFO_BAIDU, whatever the wrapped item contains. Distinctions
        // between individual items come from getInfoType instead.
        ContentType type = ContentType.INFO_BAIDU;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public String getAuthor() {
        long startTime = System.currentTimeMillis();
        // The author, label and comment count pass straight through from the SDK.
        String author = cpuData.getAuthor();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return author;
    }

    @Override
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String label = cpuData.getLabel();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    @Override
    public int getCommentCounts() {
        long startTime = System.currentTimeMillis();
        int commentCounts = cpuData.getCommentCounts();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commentCounts;
    }

    @Override
    public String getUpdateTime() {
        long startTime = System.currentTimeMillis();
        // The update time stays a string exactly as the SDK formats it and is not parsed here.
        String updateTime = cpuData.getUpdateTime();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694698028296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return updateTime;
    }
}
