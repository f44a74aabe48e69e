/*
 * Chooses and builds the concrete AdLoader for an ad position from two inputs: the source's type
 * string and the ad type in the position config. Only one source type is recognised; for it, ad
 * types 2 to 15 each map to their own loader class, built with the same six arguments. A null
 * source becomes an empty type string and a null config becomes ad type -1, and both fall through
 * to null. Callers therefore must handle a null loader for any unknown source or ad type.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory2 {
    public static AdLoader createAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem config,
                                          IAdListener adListener, AdWorkerParams params, String appId) {
        long startTime = System.currentTimeMillis();
        
        String sourceType;
        if (source != null) {
            sourceType = source.getSourceType();
        } else {
            sourceType = "";
        }
        
        int adType;
        if (config != null) {
            adType = config.getAdType();
        } else {
            adType = -1;
        }
        
        // Stays -1 unless the source type matches the one known string, which sends every other
        // source to the outer default and a null loader.
        int sourceIndex = -1;
        
        // The cheap hashCode test screens out most strings before equals runs; equals is still
        // needed because different strings can share a hash.
        if (sourceType.hashCode() == 93498907) {
            if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                
                sourceIndex = 0;
            }
        }
        
        AdLoader loader;
        switch (sourceIndex) {
            
            case 0:
                // Ad types below 2, above 15, or the -1 used for a missing config reach the inner
                // default and give null.
                switch (adType) {
                    case 2:
                        loader = new BaiduSplashWorker(context, source, config, adListener, params, appId);
                        break;
                        
                    
                    case 3:
                        loader = new BaiduFeedAdWorker2(context, source, config, adListener, params, appId);
                        break;
                        
                    
                    case 4:
                        loader = new BaiduFeedAd(context, source, config, adListener, params, appId);
                        break;
                        
                    
                    case 5:
                        loader = new BaiduFeedAdWorker3(context, source, config, adListener, params, appId);
                        break;
                        
                    
                    case 6:
                        loader = new RewardVideoLoader(context, source, config, adListener, params, appId);
                        break;
                        
                    
                    case 7:
                        loader = new BaiduBannerLoader(context, source, config, adListener, params, appId);
                        break;
                        
                    
                    case 8:
                        loader = new BaiduNativeFeedLoader(context, source, config, adListener, params, appId);
                        break;
                        
                    
                    case 9:
                        loader = new BaiduExpressAdWorker(context, source, config, adListener, params, appId);
                        break;
                        
                    
                    case 10:
                        loader = new InterstitialExpressAdWorker(context, source, config, adListener, params, appId);
                        break;
                        
                    
                    case 11:
                        loader = new BaiduRewardVideoAdLoader(context, source, config, adListener, params, appId);
                        break;
                        
                    
                    case 12:
                        loader = new BaiduFeedLoader(context, source, config, adListener, params, appId);
                        break;
                        
                    
                    case 13:
                        loader = new BaiduFeedAdWorker(context, source, config, adListener, params, appId);
                        break;
                        
                    
                    case 14:
                        loader = new BaiduFullVideoLoader(context, source, config, adListener, params, appId);
                        break;
                        
                    
                    case 15:
                        loader = new SplashAdWorker(context, source, config, adListener, params, appId);
                        break;
                        
                    
                    default:
                        loader = null;
                        break;
                        
                    
                }
                break;
                
            
            default:
                loader = null;
                break;
                
            
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
        
        if (elapsed > 1694698020775L) {
            
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            
        }
        
        return loader;
        
    }
    
}
