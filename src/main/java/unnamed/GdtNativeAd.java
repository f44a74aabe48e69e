package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle29;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import org.json.JSONObject;

/**
 *@Description 自渲染的bidding
 */
public class GdtNativeAd extends RewardVideoBidLoader {
    private NativeUnifiedADData nativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
		long long2full = System.currentTimeMillis();
		JSONObject adJson = getRawAdJson();
		long full2long = System.currentTimeMillis() - long2full;
		if (full2long > 1694698020281L) {
		  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
		} 
		return adJson;
    }

    public GdtNativeAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams loadParam, String sceneAdIds) {
        super(ctx, adSource, positionConfigItem, listener, loadParam, sceneAdIds);
    }

    //通知竞价结果
    @Override
    protected void notifyBidResult(String price, int secondPrice) {
        long long2full = System.currentTimeMillis();
        if (nativeAd != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode((new byte[]{}), (new byte[]{}))+getSource().getSourceType() + StringDecoder.decode((new byte[]{}), (new byte[]{})) + positionId + StringDecoder.decode((new byte[]{}), (new byte[]{})) + price + StringDecoder.decode((new byte[]{}), (new byte[]{})) + secondPrice);
            nativeAd.sendLossNotification(secondPrice, 1, price);
        }
		long full2long = System.currentTimeMillis() - long2full;
		if (full2long > 1694698020281L) {
		  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
		} 
    }

    @Override
    protected void loadAd() {
        long long2full = System.currentTimeMillis();
        NativeADUnifiedListener l = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
		long long2full = System.currentTimeMillis();
                sendTrackingRequest("", 0, 3);
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode((new byte[]{}), (new byte[]{})) + adError.getErrorCode() + StringDecoder.decode((new byte[]{}), (new byte[]{})) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode((new byte[]{}), (new byte[]{})) + adError.getErrorMsg());
		long full2long = System.currentTimeMillis() - long2full;
		if (full2long > 1694698020280L) {
		  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
		} 
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
		long long2full = System.currentTimeMillis();
                if (list == null || list.isEmpty()) {
                    loadNext();
		long full2long = System.currentTimeMillis() - long2full;
		if (full2long > 1694698020280L) {
		  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
		} 
                    return;
                }
                nativeAd = list.get(0);
                applyEcpm(nativeAd.getECPM(), nativeAd.getECPMLevel());
                applyStatisticsExtras(nativeAd.getExtraInfo());
                nativeAdData = new NativeUnifiedAdItem(nativeAd, sceneAdId, getSource().getSourceType(), positionId, adListener);
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
		long full2long = System.currentTimeMillis() - long2full;
		if (full2long > 1694698020280L) {
		  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
		} 
            }
        };
        NativeUnifiedAD mAdManager = TextUtils.isEmpty(bidToken) ? new NativeUnifiedAD(application, positionId, l) : new NativeUnifiedAD(application, positionId, l, bidToken);
        mAdManager.loadData(1);
	long full2long = System.currentTimeMillis() - long2full;
	if (full2long > 1694698020281L) {
	  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
	} 
    }

    @Override
    public boolean isSupportCache() {
	long long2full = System.currentTimeMillis();
	long full2long = System.currentTimeMillis() - long2full;
	if (full2long > 1694698020281L) {
	  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
	} 
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
	long long2full = System.currentTimeMillis();
	long full2long = System.currentTimeMillis() - long2full;
	if (full2long > 1694698020281L) {
	  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
	} 
        return true;
    }

    @Override
    protected void handleBiddingWin(){
	long long2full = System.currentTimeMillis();
	if (nativeAd != null) {
           nativeAd.sendWinNotification(winPrice);
        }
	long full2long = System.currentTimeMillis() - long2full;
	if (full2long > 1694698020281L) {
	  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
	} 
    }

    @Override
    protected void doShow(Activity topActivity) {
        long long2full = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
		    long long2full = System.currentTimeMillis();
                    super.onAdShowed();
		long full2long = System.currentTimeMillis() - long2full;
		if (full2long > 1694698020280L) {
		  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
		} 
                }
            });
        }
        renderNativeView();
	long full2long = System.currentTimeMillis() - long2full;
	if (full2long > 1694698020281L) {
	  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
	} 
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
	long long2full = System.currentTimeMillis();
	if(iNativeAdRender instanceof NativeAdStyle29){
           fillAppInfo((NativeAdStyle29) iNativeAdRender);
        }
	INativeAdRender iNativeAdRender_res = super.wrapperRender(iNativeAdRender);
	long full2long = System.currentTimeMillis() - long2full;
	if (full2long > 1694698020281L) {
	  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
	} 
        return iNativeAdRender_res;
    }
    
    public void fillAppInfo(NativeAdStyle29 render){
	long long2full = System.currentTimeMillis();
	if(nativeAd !=null && nativeAd.getAppMiitInfo() != null) {
           render.setAdAppVersionName(nativeAd.getAppMiitInfo().getVersionName());
            render.setAdAppAuthorName(nativeAd.getAppMiitInfo().getAuthorName());
            render.setAdAppPrivacyAgreement(nativeAd.getAppMiitInfo().getPrivacyAgreement());
            render.setAdAppPermissions(nativeAd.getAppMiitInfo().getPermissionsUrl());
        }
		long full2long = System.currentTimeMillis() - long2full;
		if (full2long > 1694698020281L) {
		  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
		} 
    }
    
    @Override
    protected void onResume() {
	long long2full = System.currentTimeMillis();
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
	long full2long = System.currentTimeMillis() - long2full;
	if (full2long > 1694698020281L) {
	  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
	} 
    }

    @Override
    protected void onDestroy() {
	long long2full = System.currentTimeMillis();
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
		long full2long = System.currentTimeMillis() - long2full;
		if (full2long > 1694698020281L) {
		  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
		} 
    }
    
    // Reads the SDK's raw ad JSON through nested private fields via reflection
    protected JSONObject getRawAdJson() throws Throwable {
        long long2full = System.currentTimeMillis();
        Object adData = nativeAd;
		Object dataRef = ReflectUtils2.getFieldValue(adData, adData.getClass(), StringDecoder.decode((new byte[]{}), (new byte[]{})));
		Object reference = ReflectUtils2.getFieldValue(dataRef, dataRef.getClass(), StringDecoder.decode((new byte[]{}), (new byte[]{})));
		JSONObject adJson = (JSONObject)ReflectUtils2.getFieldValue(reference, reference.getClass().getSuperclass(), StringDecoder.decode((new byte[]{}), (new byte[]{})));
		long full2long = System.currentTimeMillis() - long2full;
		if (full2long > 1694698020281L) {
		  System.out.println(full2long + StringDecoder.decode((new byte[]{}), (new byte[]{})));
		} 
		return adJson;
    }

}
