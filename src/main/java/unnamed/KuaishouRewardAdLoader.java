/*
 * Loads a Kuaishou reward ad either directly or through server-to-server bidding. In bidding mode
 * it asks the SDK load manager for a bid token, sends it with the position id and ip through
 * KuaiShouBiddingRequest, and turns the first returned bid into a JSON bidResponse plus a price
 * and notice URLs for setBiddingResult. Each failure goes through dispatchLoadFailure, which
 * advances to the next loader, records a failure stat and sends a loss notice. bidResponse is
 * shared state: scene builders created after a successful bid attach it, so the bid must complete
 * before the scene used for loading is built.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses build their loading on createSceneBuilder, runIfSdkReady and applyExtraInfo.
 */
public abstract class KuaishouRewardAdLoader extends BiddingAdLoader {

    /**
     * Source type written into the loss notice: 1 when the winning loader's source type matches
     * one fixed text, 2 for any other source.
     */
    private static final int SOURCE_TYPE_PRIMARY = 1;
    private static final int SOURCE_TYPE_SECONDARY = 2;

    /***
     * 竞价响应转成的JSON字符串，创建KsScene时带上。
     */
    protected String bidResponse;

    public KuaishouRewardAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String viewBinderClassName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, viewBinderClassName);
    }


    @Override
    protected void loadAfterInit() {
        // Outside bidding mode no token or bid request is made and loading starts at once.
        if (isBiddingMode()) {
            String bidToken = getBidToken();
            // The token is null when the SDK load manager is not ready, and empty if the SDK
            // returns no token; both fail with code 504.
            if (TextUtils.isEmpty(bidToken)) {
                dispatchLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            KuaiShouBiddingRequest.getInstance().requestBidding(bidToken, this.positionId, this.ip, new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The callback is expected to deliver a parsed bidding Resp here; any other
                    // type would throw ClassCastException.
                    handleBidResponse((KuaiShouS2SBiddingBean.Resp) o);
                }

                public void handleBidResponse(KuaiShouS2SBiddingBean.Resp respJson) {
                    KuaiShouS2SBiddingBean.KsOriginResponse result = respJson.getKsOriginResponse();
                    String errorCode =  String.valueOf(result.getResult());
                    String errorMsg = result.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBids = result.getAdBidsList();
                    boolean success = true;
                    // A bid counts only when result is 1 and at least one bid came back; only the
                    // first bid is used.
                    if (result.getResult() == 1 && !adBids.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBid = adBids.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(adBid.getBidEcpm()))) {
                            String winNoticeUrl = adBid.getWinNoticeUrl();
                            // The bid's ecpm is the price used everywhere below: in the win URL,
                            // in the rewritten bid and, divided by 100, in the bidding result.
                            long onlyRtbPrice = adBid.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // Fills the price placeholder in the win notice URL with the raw
                                // ecpm, e.g. ecpm 1250 gives "1250".
                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(onlyRtbPrice));
                            }
                            try {
                                // Protobuf builders make a modified copy: the first bid gets
                                // bidEcpm set to ecpm and the filled win URL, while result itself
                                // stays unchanged.
                                KuaiShouS2SBiddingBean.KsOriginResponse adResponse = result.toBuilder().setAdBids(0, result.getAdBids(0).toBuilder().setBidEcpm(onlyRtbPrice).setWinNoticeUrl(winNoticeUrl).build()).build();
                                // This JSON is what createSceneBuilder later passes to the SDK
                                // with setBidResponse.
                                bidResponse = JsonFormat.printToString(adResponse);
                                // Example: ecpm 1250 becomes a price of 12.5 for setBiddingResult.
                                Double origPriceStr = adBid.getEcpm() / 100.0;
                                setBiddingResult(bidResponse, origPriceStr, winNoticeUrl, adBid.getLossNoticeUrl());
                            } catch (Exception e) {
                                success = false;
                                errorCode = String.valueOf(512);
                                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        } else {
                            success = false;
                        }
                    } else {
                        success = false;
                    }

                    if (!success) {
                        errorCode = TextUtils.isEmpty(errorCode) ? String.valueOf(512) : errorCode;
                        // An empty server message is replaced by a fixed text, so the failure stat
                        // always has a message part.
                        errorMsg = TextUtils.isEmpty(errorMsg) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : errorMsg;
                        dispatchLoadFailure(errorCode, errorMsg);
                    }
                }

                @Override
                public void onFail(String err) {
                    // A failed bidding request is reported with code 510 and the callback's own
                    // error text.
                    dispatchLoadFailure(String.valueOf(510), err);
                }

            });

        } else {
            startLoad();
        }
    }


    @Override
    protected boolean isSupportC2s() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // ECPM is only calculated when a bid price exists, which is in bidding mode.
        return isBiddingMode();
    }

    private void dispatchLoadFailure(final String code, final String msg) {
        // The bidding callback hands failures here; handling goes through ThreadUtils2 to run on
        // the main thread.
        ThreadUtils2.runOnMainThreadAsNeeded(() -> handleLoadFailure(code, msg));
    }

    private void handleLoadFailure(String code, String msg) {
        // Once isTimeOut is set, a late failure is dropped: no next loader, no stat and no loss
        // notice.
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(code +StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        reportLossNotice();
    }

    protected void runIfSdkReady(Runnable runnable) {
        // Without a load manager the runnable never runs; the chain moves to the next loader and a
        // failure stat is recorded instead.
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
    }


    @Override
    protected void reportWinNotice() {
        // winNoticeUrl is only present after a bid result was set, so non-bidding loads send
        // nothing.
        if (winNoticeUrl != null) {
            AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());
            // Two placeholders are filled: one with this loader's ECPM and one with secondPrice.
            String winUrlM = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty())).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(secondPrice));
            AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + winUrlM);
            // The notice request's outcome only goes to the debug log and does not affect loading.
            NetRequest.builder(AdCoreContext.getContext()).url(winUrlM).success((String response) -> onWinNoticeSuccess(response)).fail(error -> onWinNoticeError(error)).build().request();

        }
    }

    /**
     * 上报winnotice成功
     */
    private void onWinNoticeSuccess(String object) {
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onWinNoticeError(VolleyError error) {
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    protected void reportLossNotice() {
        // A loss notice is only sent when a loss URL came with the bid; the winner's source type
        // decides the values written into it.
        if (lossNoticeUrl != null) {
            String platformSourceStr = winnerLoader.getSource().getSourceType();
            int sourceType = 0;
            if (platformSourceStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sourceType = SOURCE_TYPE_PRIMARY;
            } else {
                sourceType = SOURCE_TYPE_SECONDARY;
            }

            String failReason = StringDecoder.decode(new byte[]{}, new byte[]{});

            // Type 2 (secondary) picks a fail reason from the winner's source type, with a
            // fallback text for unlisted sources; type 1 keeps the default reason.
            if (sourceType == 2) {
                if (platformSourceStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    failReason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (platformSourceStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    failReason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (platformSourceStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    failReason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    failReason = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            // Three placeholders are filled in order: winnerPrice, the source type number and the
            // fail reason text.
            String lossNoticeUrlM = lossNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice)).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(sourceType)).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), failReason);
            AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrlM);
            NetRequest.builder(AdCoreContext.getContext()).url(lossNoticeUrlM).success((String response) -> onLossNoticeSuccess(response)).fail(error -> onLossNoticeError(error)).build().request();
        }
    }


    /**
     * 上报losenotice成功
     */
    private void onLossNoticeSuccess(String object) {
        AppLog.logDebug(AD_LOG_TAG +  StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onLossNoticeError(VolleyError error) {
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private String getBidToken() {
        // Checked first so a missing SDK yields null, which loadAfterInit reports as failure 504.
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        } else {
            // The scene used for the token carries bidResponse only if a previous bid already set
            // it.
            return KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // getAdvertisersInformation may return a non-AdInfo object; a failed cast logs an
            // error and leaves the statistics unchanged.
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.logErrorMessage(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // App ads record app name, developer and package; other ads record only the product
            // name as the app name.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            // The description is recorded whenever adBaseInfo exists, for both app and non-app
            // ads.
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }

    protected KsScene.Builder createSceneBuilder() {
        // positionId must be a decimal number; otherwise Long.parseLong throws
        // NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(this.positionId));
        Map<String, String> map = new HashMap<>();
        // Reward callback extras carry the user id and extra data the SDK attaches to its reward
        // callbacks.
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(map);
        // Attaching the stored bid response ties this scene to the bid won earlier; without it the
        // scene is built as a plain request.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    protected void applyExtraInfo(Map<String, Object> extras) {
        // A null map or a missing entry leaves the placement request id unchanged.
        if (extras != null) {
            Object value = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (value != null) {
                mStatisticsAdBean.setPlacementRequestId(value.toString());
            }
        }
    }
}
