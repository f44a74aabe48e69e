package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.sensorsdata.DeviceInfoUtils;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    // Lazily created singleton instance
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    private Map<String, Object> collectDeviceInfo(){
        long startTime = System.currentTimeMillis();
        Map<String, Object> props = new HashMap<String, Object>();
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE==null?StringDecoder.decode(new byte[]{}, new byte[]{}):Build.VERSION.RELEASE);
        props.put( StringDecoder.decode(new byte[]{}, new byte[]{} ),  Build.VERSION.RELEASE== null? StringDecoder.decode(new byte[]{}, new byte[]{}):Build.VERSION.RELEASE);
        props.put( StringDecoder.decode(new byte[]{}, new byte[]{} ),  DeviceInfoUtils.getManufacturer() );
        props.put( StringDecoder.decode(new byte[]{}, new byte[]{} ),  DeviceInfoUtils.getManufacturer() );
        props.put( StringDecoder.decode(new byte[]{}, new byte[]{} ),  Build.BRAND );
        if (TextUtils.isEmpty(Build.MODEL)) {
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }
        try {
            PackageInfo packageInfo = AdCoreContext.getContext().getPackageManager().getPackageInfo(
                    AdCoreContext.getContext().getPackageName(), 0);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {}
        DisplayMetrics dm = AdCoreContext.getContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            Display display = ((WindowManager) AdCoreContext.getContext().getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            )).getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point outPoint2 = new Point();
                display.getRealSize(outPoint2);
                width = outPoint2.x;
                height = outPoint2.y;
            }
            props.put(StringDecoder.decode(new byte[]{ 23, 75, 90, 75, 86, 84, 88, 111, 71, 90, 92, 77, 81}, new byte[]{}),  DeviceInfoUtils.getNaturalWidth(rotation, width, height));
            props.put(StringDecoder.decode(new byte[]{ 23, 75, 90, 75, 86, 84, 88, 111, 88, 86, 81, 94, 81,71}, new byte[]{}),  DeviceInfoUtils.getNaturalHeight(rotation, width, height));
            props.put(StringDecoder.decode(new byte[]{75, 85, 102, 74, 80, 67, 83, 85, 94, 108, 79, 80, 93,71, 89}, new byte[]{}),  DeviceInfoUtils.getNaturalWidth(rotation, width, height));
            props.put(StringDecoder.decode(new byte[]{75, 85, 102, 74, 80, 67, 83, 85, 94, 108, 80, 92, 80,84, 89 ,66}, new byte[]{}),  DeviceInfoUtils.getNaturalHeight(rotation, width, height));
        }catch (Exception ex) {
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }
        String aid = DeviceInfo.getAndroidId(AdCoreContext.getContext());
        if (!TextUtils.isEmpty(aid)) {
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aid);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aid);
        }
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreContext.getAppProperty());
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23601);
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{},new byte[]{}));
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));

        Map<String, Object> deviceMap = Collections.unmodifiableMap(props);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceMap;
    }

    public static void reportAdResult(StatisticsAdBean adBean, boolean isSuccess, int errorCode) {
        long startTime=System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020526L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                isSuccess ? StringDecoder.decode( new byte[]{}, new byte[]{}) : StringDecoder.decode( new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errorCode));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{},  new byte[]{}), adBean.getAdEcpm());
            if (!TextUtils.isEmpty(adBean.getReqSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{},  new byte[]{}), adBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(adBean.getSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{},  new byte[]{}), adBean.getSessionId());
            }else{
                jsonObject.put(StringDecoder.decode(new byte[]{},  new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        putEventData(jsonObject, adBean);
        getInstance().sendAndUpload(StringDecoder.decode( new byte[]{},new byte[]{}),jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdDetails(String placementId, String chargeAdSourceId, String timeFlag, String timing) {
        long startTime=System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
            jsonObject.put(StringDecoder.decode(new byte[]{},  new byte[]{}), chargeAdSourceId);
            jsonObject.put(StringDecoder.decode(new byte[]{},  new byte[]{}), timeFlag);
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), timing);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController( StringDecoder.decode(new byte[]{},new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020526L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
