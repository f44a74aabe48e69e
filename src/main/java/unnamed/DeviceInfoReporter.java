/*
 * Static helpers that add properties to an EventReporter.EventBuilder: device and app details, the
 * fields of a ContentConfig or SceneConfig, and a fresh random id. The fill methods only append to
 * the builder they are given and return nothing, so one event can take any mix of them. Device
 * data comes from the context held by AdCoreContext, so that context must be set before
 * fillDeviceInfo or generateId runs. The class cannot be instantiated.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.sensorsdata.SensorsData;

import java.util.UUID;

public final class DeviceInfoReporter {
    /**
     * Throws so the utility class never gets an instance, even when the private constructor is
     * reached through reflection.
     */
    private DeviceInfoReporter() {
        throw new RuntimeException(DeviceInfoReporter.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads everything live from the context, Build and services at call time, so two events built
     * at different moments can differ in network type, city or screen data.
     */
    static void fillDeviceInfo(EventReporter.EventBuilder eventBuilder) {
        long curTime = System.currentTimeMillis();
        Context context = AdCoreContext.getContext();
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getChannelCode());
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), ServiceLocator.get(ISdkConfigService.class).getCity());
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(2232));
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null or empty release or model falls back to a decoded default instead of being added
        // blank; otherwise surrounding whitespace is trimmed.
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(Build.VERSION.RELEASE) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE.trim());
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(Build.MODEL) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MODEL.trim());
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkTypeName.getNetworkTypeName(context));
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(2232));
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(true));
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsData.getSensorsValue());
        // Looking up this app's own package can throw; the error is logged, both version
        // properties are then left out, and the rest of the event still fills.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(packageInfo.versionCode));
            eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            DebugLog.logError(e);
        }
        // Display metrics give the starting size, which may leave out system bars; on API 17 and
        // later getRealSize replaces it with the full physical size.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int deviceWidth = dm.widthPixels;
        int deviceHeight = dm.heightPixels;
        // If anything in this block throws, the catch adds the width and height gathered so far
        // instead, so an event still carries some screen data.
        try {
            // Rotation plus size feed both screen calculations; for example, a 1080 by 2340
            // display at rotation 0 passes 0, 1080 and 2340 to each.
            Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                deviceWidth = point.x;
                deviceHeight = point.y;
            }
            eventBuilder.addProperty(StringDecoder.decode(new byte[]{(byte) 75, (byte) 85, (byte) 102, (byte) 74, (byte) 80, (byte) 67, (byte) 83, (byte) 85, (byte) 94, (byte) 108, (byte) 79, (byte) 80, (byte) 93, (byte) 71, (byte) 89}, new byte[]{}), Integer.valueOf(SensorsData.getScreenType(rotation, deviceWidth, deviceHeight)));
            eventBuilder.addProperty(StringDecoder.decode(new byte[]{(byte) 75, (byte) 85, (byte) 102, (byte) 74, (byte) 80, (byte) 67, (byte) 83, (byte) 85, (byte) 94, (byte) 108, (byte) 80, (byte) 92, (byte) 80, (byte) 84, (byte) 89, (byte) 66}, new byte[]{}), Integer.valueOf(SensorsData.getScreenMode(rotation, deviceWidth, deviceHeight)));
        } catch (Exception e) {
            eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(deviceWidth));
            eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(deviceHeight));
        }
        // Added only when non-empty, so events from a device with no Android id simply lack that
        // property.
        String androidId = DeviceInfo.getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        long curTime2 = System.currentTimeMillis();
        if (curTime2 - curTime > 1694698028279L) {
            System.out.println((curTime2 - curTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies nine ContentConfig values in one chain of addProperty calls; the channel id goes
     * through String.valueOf, so it is always added as text. A null config throws before anything
     * is added.
     */
    static void fillContentConfig(EventReporter.EventBuilder eventBuilder, ContentConfig config) {
        long curTime = System.currentTimeMillis();
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosId).addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosName).addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), config.type).addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), config.stgId).addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), config.platform).addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), config.sourceId).addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(config.getChannelId())).addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), config.adPosId).addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSessionId());
        long curTime2 = System.currentTimeMillis();
        if (curTime2 - curTime > 1694698028279L) {
            System.out.println((curTime2 - curTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds six SceneConfig values (id, scene, place, ad, ad insert and platform name) in one
     * chain; a null config throws NullPointerException at getId, before any property is added.
     */
    static void fillSceneConfig(EventReporter.EventBuilder eventBuilder, SceneConfig config) {
        long curTime = System.currentTimeMillis();
        eventBuilder.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getId()).addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSceneId()).addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPlaceId()).addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdId()).addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdInsertId()).addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPlatformName());
        long curTime2 = System.currentTimeMillis();
        if (curTime2 - curTime > 1694698028279L) {
            System.out.println((curTime2 - curTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Concatenates the Android id, a random UUID, wall-clock millis and elapsed nanos since boot,
     * then digests that string with DigestUtil. The UUID and both clocks make repeated calls
     * differ even on one device, and a null Android id just becomes the text "null" in the input.
     */
    public static String generateId() {
        long curTime = System.currentTimeMillis();
        String generateId = DigestUtil.digestOfString(DeviceInfo.getAndroidId(AdCoreContext.getContext()) + UUID.randomUUID() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
        long curTime2 = System.currentTimeMillis();
        if (curTime2 - curTime > 1694698028279L) {
            System.out.println((curTime2 - curTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return generateId;
    }
}
