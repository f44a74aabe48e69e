/*
 * Base for ad loaders that report an eCPM price and bidding data. parseEcpm turns a price string
 * into a value divided by 100 and stores it in ecpmRatio, using marker values for missing or
 * unparsable input; getEcpmStatus later reads that stored state, so it reflects the most recent
 * parse. isBidWinner reads the inherited property field and feeds both the status choice and the
 * request parameters built from BidRecordManager. setAdvertisersEvent calls the overridable
 * createAdObject, reads named fields from the returned object by reflection and fills the
 * statistics bean; with the default null object every detail stays null.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class EcpmAdLoader extends AdLoader {

    //记录广告ecpm，如果为-1，说明未设置
    private static final double NOT_SET_MARKER = -1;
    //初始值，尚未解析ecpm
    private static final double MIN_VALUE_MARKER = Double.MIN_VALUE;
    //ecpm解析异常
    private static final double PARSE_ERROR_MARKER = -2;
    /**
     * Holds the result of the last parseEcpm call. It starts at Double.MIN_VALUE, the smallest
     * positive double, which differs from both negative markers, so getEcpmStatus can tell a price
     * that was never parsed from one that was empty (-1) or failed to parse (-2).
     */
    private double ecpmRatio = MIN_VALUE_MARKER;

    public EcpmAdLoader(Context mContext, AdSource adInfo, PositionConfigBean.PositionConfigItem adPositionInfo, IAdListener adContainerListener,
                        AdWorkerParams adWorkerParams, String platform) {
        super(mContext, adInfo, adPositionInfo, adContainerListener, adWorkerParams, platform);
    }

    final boolean isBidWinner() {
        final long _methodStartTime = System.currentTimeMillis();
        // True only when the inherited property equals 5; the result picks the status string for
        // an unparsed price and is passed to BidRecordManager when building request parameters.
        boolean bidWinner = property == 5;
        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020775L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidWinner;
    }

    /**
     * 解析ecpm，结果除以100后保存
     * 为空时记为-1，解析失败时记为-2
     * @param sourceEcpm 广告价格
     */
    final double parseEcpm(String sourceEcpm) {
        final long _methodStartTime = System.currentTimeMillis();
        // Null and empty input take the early return, so ecpmRatio becomes -1 without any parse
        // attempt.
        if(sourceEcpm == null || sourceEcpm.isEmpty()) {
            ecpmRatio = NOT_SET_MARKER;
            final long _methodEndTime = System.currentTimeMillis();
            if((_methodEndTime - _methodStartTime) > 1694698020775L) {
                System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ecpmRatio;
        }

        try {
            // Example: "1500" parses to 1500.0 and is divided to 15.0; the float 100f is widened
            // to double, so this equals dividing by 100. Strings such as "NaN" or "Infinity" parse
            // without error and pass through the division.
            ecpmRatio = Double.parseDouble(sourceEcpm);
            ecpmRatio /= 100f;
        } catch (Exception e) {
            // Any exception, such as NumberFormatException for "abc", stores -2 and the method
            // returns that marker.
            ecpmRatio = PARSE_ERROR_MARKER;
        }

        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020775L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpmRatio;
    }

    /**
     * 根据ecpm的解析状态返回对应的状态字符串
     */
    final String getEcpmStatus() {
        final long _methodStartTime = System.currentTimeMillis();
        String ecpmStatus;
        // Exact double equality works here because the markers are stored as these exact
        // constants; every other value, including -2 from a failed parse, falls to the final
        // branch.
        if (ecpmRatio == NOT_SET_MARKER) {
            ecpmStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ecpmRatio == MIN_VALUE_MARKER) {
            // Before any parse has run, the status depends only on whether this loader won the
            // bid.
            ecpmStatus = isBidWinner() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            ecpmStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020775L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpmStatus;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Answers true in every case, declaring that this loader supports eCPM calculation.
        final long _methodStartTime = System.currentTimeMillis();
        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020775L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    protected void notifyShowFailed(int code, String errorMessage) {
        final long _methodStartTime = System.currentTimeMillis();
        // Without a listener the failure is dropped. An IAdListener2 receives the code and message
        // wrapped in an ErrorInfo, while a plain IAdListener only gets onAdShowFailed with no
        // details.
        if (adListener != null){
            if (adListener instanceof IAdListener2)
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code, errorMessage));
            else adListener.onAdShowFailed();
        }

        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020775L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected HashMap<String, Object> buildLoaderParams(AdLoader adLoader) {
        final long _methodStartTime = System.currentTimeMillis();
        // A null adLoader yields an empty map. Otherwise the map holds the other loader's eCPM
        // times 100, rounded and cast to int (15.234 becomes 1523), plus one numeric code chosen
        // by matching its source type against a fixed list in order: 1 to 5 or 9 for the six
        // matches, and 10 for any other type.
        HashMap<String, Object> params = new HashMap<>();
        if (adLoader != null){
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) Math.round(adLoader.getEcpm() * 100));
            String adLoaderType = adLoader.getSource().getSourceType();
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adLoaderType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adLoaderType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adLoaderType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adLoaderType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adLoaderType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adLoaderType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }

        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020775L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }


    protected RequestParameters.Builder buildRequestParameters() {
        final long _methodStartTime = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Parameters come from BidRecordManager keyed by positionType and the winner flag; when it
        // returns null, the builder is returned with no custom extras added.
        ArrayMap<String, String> paramsMap = BidRecordManager.getInstance().getBaiduParams(positionType, isBidWinner());
        AppLog.logVerbose(AD_LOG_TAG, ((((StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBidWinner()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((paramsMap != null) ? paramsMap.toString() : "")));

        if (paramsMap != null) {
            // Four values are copied from the map as custom extras; a key missing from the
            // ArrayMap gives null, and that null is what gets passed.
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The whole map's text form is stored in the statistics bean's request id field.
            mStatisticsAdBean.setCsjRequestId(paramsMap.toString());
        }

        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020775L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    protected Object createAdObject() throws Throwable{
        // The default returns null, which makes setAdvertisersEvent skip reflection and record
        // null details; a subclass can override it to supply the native ad object whose fields are
        // read.
        final long _methodStartTime = System.currentTimeMillis();
        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020775L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    protected void setAdvertisersEvent() {
        final long _methodStartTime = System.currentTimeMillis();
        String title = null;
        String desc = null;
        String adAppName = null;
        String adInnerUrl = null;
        String adAppDeveloerName = null;
        Object nativeSm = null;
        try{
            // Any Throwable from createAdObject is logged and handled like a null object.
            nativeSm = createAdObject();
        }catch (Throwable e){
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (nativeSm != null){
            // Fields are read by name through ReflectUtils; a value that is not a String leaves
            // the matching local at null.
            ReflectUtils reflectUtils = ReflectUtils.reflect(nativeSm);
            Object titleObject =  reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object descObject =  reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object adAppNameObject =  reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object adInnerUrlObject =  reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object appDeveloerNameObject =  reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            // The extra info value is only written to the log, not stored in the bean.
            Object extraInfoObject =  reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

            if (titleObject instanceof String) title = (String) titleObject;
            if (descObject instanceof String) desc = (String) descObject;
            if (adAppNameObject instanceof String) adAppName = (String) adAppNameObject;
            if (adInnerUrlObject instanceof String) adInnerUrl = (String) adInnerUrlObject;
            if (appDeveloerNameObject instanceof String) adAppDeveloerName = (String) appDeveloerNameObject;

            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}) + adAppName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInnerUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + adAppDeveloerName + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraInfoObject);

        }
        // These setters are called even when no object was obtained, in which case each receives
        // null; the inner URL value goes into the package name field.
        mStatisticsAdBean.setAdAppName(adAppName);
        mStatisticsAdBean.setAdAppDeveloperName(adAppDeveloerName);
        mStatisticsAdBean.setAdAppPackageName(adInnerUrl);
        mStatisticsAdBean.setAdDesc(desc);
        mStatisticsAdBean.setAdTitle(title);

        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020775L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected String dumpObjectFields(Object object) {
        final long _methodStartTime = System.currentTimeMillis();
        // object must not be null, since getClass on null throws NullPointerException.
        Class<?> clazz = object.getClass();
        StringBuilder stringBuilder = new StringBuilder();
        String newLine = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(clazz.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(newLine);
        // Only fields declared on the object's own class are listed; inherited fields are left
        // out.
        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields) {
            // setAccessible lets private fields be read; a field that still throws
            // IllegalAccessException is printed as null.
            field.setAccessible(true);
            stringBuilder.append("  ").append(field.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object valueObject  = null;
            try {
                valueObject  = field.get(object);
            }catch (IllegalAccessException e){
                // 无法读取时值保持为null
            }
            stringBuilder.append(valueObject).append(newLine);
        }
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020775L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringBuilder.toString();
    }
}
