package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Description:广点通插屏广告
 */
public class GdtInterstitial extends RewardVideoBidLoader{

    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long a = System.currentTimeMillis();
        JSONObject jsonAd = getAdJson();
        long b = System.currentTimeMillis() - a;
        if (b > 1694698020277L){
            System.out.println(b+StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return jsonAd;
    }

    public GdtInterstitial(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String pChannel) {
        super(context, source, positionConfigItem, listener, adWorkerParams, pChannel);

    }

    @Override
    protected void loadAd() {
        long a = System.currentTimeMillis();
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode(new byte[]{
            }, new byte[]{
            });
            AppLog.logInfo(AD_LOG_TAG,errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            if (AdCoreContext.getInstance().isDebugMode()) {
                Toast.makeText(context,StringDecoder.decode(new byte[]{
                }, new byte[]{
                })+sceneAdId+" "+errorMsg,Toast.LENGTH_SHORT).show();
            }
            long b = System.currentTimeMillis() - a;
            if (b > 1694698020276L){
                System.out.println(b+StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            }
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                long a = System.currentTimeMillis();
                sendTrackingRequest("",0, 3);
                AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                }, new byte[]{
                })+error.getErrorMsg());
                loadNext();
                loadFailStat(error.getErrorCode()+StringDecoder.decode(new byte[]{
                }, new byte[]{
                })+error.getErrorMsg());
                long b = System.currentTimeMillis() - a;
                if (b > 1694698020276L){
                    System.out.println(b+StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            @Override
            public void onADOpened() {
                long a = System.currentTimeMillis();
                AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
                long b = System.currentTimeMillis() - a;
                if (b > 1694698020276L){
                    System.out.println(b+StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            @Override
            public void onADReceive() {
                long a = System.currentTimeMillis();
                AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
                applyEcpm(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                applyStatisticsExtras(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long a = System.currentTimeMillis();
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                        long b = System.currentTimeMillis() - a;
                        if (b > 1694698020276L){
                            System.out.println(b+StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long a = System.currentTimeMillis();
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                        long b = System.currentTimeMillis() - a;
                        if (b > 1694698020276L){
                            System.out.println(b+StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    /**
                     * 视频素材加载完成
                     */
                    @Override
                    public void onVideoReady(long videoDuration) {
                        long a = System.currentTimeMillis();
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        })+videoDuration);
                        long b = System.currentTimeMillis() - a;
                        if (b > 1694698020276L){
                            System.out.println(b+StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    /**
                     * 插屏广告视频开始播放
                     */
                    @Override
                    public void onVideoStart() {
                        long a = System.currentTimeMillis();
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                        long b = System.currentTimeMillis() - a;
                        if (b > 1694698020276L){
                            System.out.println(b+StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    /**
                     * 插屏广告视频暂停
                     */
                    @Override
                    public void onVideoPause() {
                        long a = System.currentTimeMillis();
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                        long b = System.currentTimeMillis() - a;
                        if (b > 1694698020276L){
                            System.out.println(b+StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    /**
                     * 插屏广告视频播放完毕
                     */
                    @Override
                    public void onVideoComplete() {
                        long a = System.currentTimeMillis();
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long b = System.currentTimeMillis() - a;
                        if (b > 1694698020276L){
                            System.out.println(b+StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    /**
                     * 插屏广告视频出错
                     */
                    @Override
                    public void onVideoError(AdError error) {
                        long a = System.currentTimeMillis();
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                        sb.append(error != null ? StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }) + error.getErrorMsg() + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }) + error.getErrorCode() : "");

                        AppLog.logInfo(null, sb.toString());
                        long b = System.currentTimeMillis() - a;
                        if (b > 1694698020276L){
                            System.out.println(b+StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    /**
                     * 插屏广告详情页打开
                     */
                    @Override
                    public void onVideoPageOpen() {
                        long a = System.currentTimeMillis();
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                        long b = System.currentTimeMillis() - a;
                        if (b > 1694698020276L){
                            System.out.println(b+StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    /**
                     * 插屏广告详情页关闭
                     */
                    @Override
                    public void onVideoPageClose() {
                        long a = System.currentTimeMillis();
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                        long b = System.currentTimeMillis() - a;
                        if (b > 1694698020276L){
                            System.out.println(b+StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }
                });
                long b = System.currentTimeMillis() - a;
                if (b > 1694698020276L){
                    System.out.println(b+StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            @Override
            public void onVideoCached() {
                long a = System.currentTimeMillis();
                AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
                long b = System.currentTimeMillis() - a;
                if (b > 1694698020276L){
                    System.out.println(b+StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            @Override
            public void onADExposure() {
                long a = System.currentTimeMillis();
                AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long b = System.currentTimeMillis() - a;
                if (b > 1694698020276L){
                    System.out.println(b+StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            @Override
            public void onADClicked() {
                long a = System.currentTimeMillis();
                AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long b = System.currentTimeMillis() - a;
                if (b > 1694698020276L){
                    System.out.println(b+StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            @Override
            public void onADLeftApplication() {
                long a = System.currentTimeMillis();
                long b = System.currentTimeMillis() - a;
                if (b > 1694698020276L){
                    System.out.println(b+StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            @Override
            public void onADClosed() {
                long a = System.currentTimeMillis();
                AppLog.logInfo(null,StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long b = System.currentTimeMillis() - a;
                if (b > 1694698020276L){
                    System.out.println(b+StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            @Override
            public void onRenderSuccess() {
                long a = System.currentTimeMillis();
                long b = System.currentTimeMillis() - a;
                if (b > 1694698020276L){
                    System.out.println(b+StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            @Override
            public void onRenderFail() {
                long a = System.currentTimeMillis();
                long b = System.currentTimeMillis() - a;
                if (b > 1694698020276L){
                    System.out.println(b+StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }
        };

        Activity activity = getActivity();
        if (TextUtils.isEmpty(extraParams)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, extraParams);
        }
        interstitialAd.loadFullScreenAD();
        long b = System.currentTimeMillis() - a;
        if (b > 1694698020276L){
            System.out.println(b+StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis() - a;
        if (b > 1694698020276L){
            System.out.println(b+StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return true;
    }

    @Override
    protected void handleBiddingWin() {
        long a = System.currentTimeMillis();
        if (interstitialAd!=null){
            interstitialAd.sendWinNotification(winPrice);
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1694698020276L){
            System.out.println(b+StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long a = System.currentTimeMillis();
        if(interstitialAd!=null){
            interstitialAd.showFullScreenAD(activity);
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1694698020276L){
            System.out.println(b+StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    @Override
    protected void notifyBidResult(String winSourceName, int winSourceEcpm) {
        long a = System.currentTimeMillis();
        if (interstitialAd!=null){
            AppLog.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{
            }, new byte[]{
            })+getSource().getSourceType()+StringDecoder.decode(new byte[]{
            }, new byte[]{
            })+positionId+StringDecoder.decode(new byte[]{
            }, new byte[]{
            })+winSourceName+StringDecoder.decode(new byte[]{
            }, new byte[]{
            })+winSourceEcpm);
            interstitialAd.sendLossNotification(winSourceEcpm,1, winSourceName);
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1694698020276L){
            System.out.println(b+StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    @Override
    protected boolean isVideo() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis() - a;
        if (b > 1694698020276L){
            System.out.println(b+StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return true;
    }

    @Override
    public void destroy() {
        long a = System.currentTimeMillis();
        super.destroy();
        if(interstitialAd!=null){
            interstitialAd.destroy();
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1694698020276L){
            System.out.println(b+StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    // Walks the SDK's internal delegate fields by reflection to reach the raw ad JSON
    protected JSONObject getAdJson() throws Throwable {
        long a = System.currentTimeMillis();
        Object unifiedVideoADDelegate = ReflectUtils2.getFieldValue(interstitialAd,interstitialAd.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        Object interstitialADDelegate  = ReflectUtils2.getFieldValue(unifiedVideoADDelegate,unifiedVideoADDelegate.getClass(),StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        Object unifiedInterstitialADDelegate = ReflectUtils2.getFieldValue(interstitialADDelegate,interstitialADDelegate.getClass(),StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        Object unifiedADDelegate = ReflectUtils2.getFieldValue(unifiedInterstitialADDelegate,unifiedInterstitialADDelegate.getClass(),StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        JSONObject jsonAd = (JSONObject) ReflectUtils2.getFieldValue(unifiedADDelegate,unifiedADDelegate.getClass().getSuperclass(),StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        long b = System.currentTimeMillis() - a;
        if (b > 1694698020277L){
            System.out.println(b+StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return jsonAd;
    }
}
