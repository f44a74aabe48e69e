/*
 * Loads reward video ads through the GDT SDK inside the shared AdSourceLoader flow and adds
 * bidding on top of it. After init, loadAfterInit takes one of two paths. When the source has the
 * bidding property and bidMode is MODE_ONE, it asks BidManager for a server-to-server bid and
 * feeds the result to reportBidPrice, or on failure moves on with loadNext, a failure stat and a
 * loss tracking request. In every other case it clears cached prices and calls doLoad directly.
 * The base class's win and loss hooks then either hand off to the subclass's handleBiddingWin and
 * notifyBidResult (client-side bidding) or drive the notice and tracking URLs (server-to-server).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class RewardVideoBidLoader extends AdSourceLoader {
    /**
     * Placeholder tokens that sendNoticeRequest and sendTrackingRequest replace in their URLs. In
     * the notice URL, indexToken becomes the index. In the tracking URL it becomes the winning
     * eCPM, while typeToken becomes the competitor and slotToken becomes the loss reason.
     */
    private static final String indexToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typeToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String slotToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once from AdConfig when the loader is built and fixed for its lifetime; MODE_ONE is
     * what isBiddingModeS2s, loadAfterInit, applyEcpm and the URL senders treat as
     * server-to-server bidding.
     */
    protected final int bidMode;
    /**
     * Weak, so the loader never keeps an activity alive; getActivity rebuilds it whenever the
     * referent has been cleared.
     */
    protected WeakReference<Activity> activityRef;

    public RewardVideoBidLoader(Context context, AdSource ration, PositionConfigBean.PositionConfigItem adPostionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(context, ration, adPostionItem, adListener, adWorkerParams, tag);
        bidMode = AdConfig.getInstance().getBidMode();
        // Resolves and caches the activity up front so that isSupportCache has an answer before
        // any load.
        getActivity();
    }

    /**
     * Returns the cached activity while it is still alive. Otherwise it resolves one from the
     * context, falls back to the top activity, and caches the result. The result can be null; a
     * null is cached too, so the next call tries again.
     */
    protected Activity getActivity() {
        Activity topActivity = null;
        if (activityRef == null || activityRef.get() == null){
            topActivity = ActivityUtils.getActivityByContext(context);
            if (topActivity == null) {
                topActivity = ActivityUtils.getTopActivity();
            }
            activityRef = new WeakReference<>(topActivity);
        } else {
            topActivity = activityRef.get();
        }
        return topActivity;
    }

    @Override
    protected boolean isSupportC2s() {
        return true;
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return bidMode == BiddingConstants.MODE_ONE;
    }

    @Override
    protected void loadAfterInit() {
        // Only the bidding property combined with MODE_ONE runs the server-to-server request; the
        // other two branches go straight to doLoad.
        if (property == BiddingConstants.PROPERTY_BIDDING) {
            if (bidMode == BiddingConstants.MODE_ONE) {
                // Without a buyer id no bid can be requested, so the loader records a failure stat
                // and hands over to the next source without making any network call.
                final String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if (TextUtils.isEmpty(buyerId)) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // The callback may arrive off the main thread, so results are posted through
                // ThreadUtils2.runOnMainThreadAsNeeded before touching loader state.
                BidManager.getInstance().requestBid(getAppId2(), positionId, buyerId, ip, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        GDTS2SBiddingBean.Resp resp = (GDTS2SBiddingBean.Resp) response;
                        ThreadUtils2.runOnMainThreadAsNeeded(() -> {
                            String id = resp.getToken();
                            List<GDTS2SBiddingBean.SeatBid> list = resp.getSeatbidList();
                            // Starts as true and is cleared only once the first bid of the first
                            // seat exists and reportBidPrice returns without throwing; any other
                            // seats or bids are ignored.
                            boolean isError = true;
                            if (!list.isEmpty()) {
                                GDTS2SBiddingBean.SeatBid seatBid = list.get(0);
                                List<GDTS2SBiddingBean.Bid> bidList = seatBid.getBidList();
                                if (!bidList.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                    if (String.valueOf(bid.getPrice()) != null) {
                                        isError = false;
                                        try {
                                            // Converts the bid price by dividing by 100; for
                                            // example, a bid price of 1500 gives 15.0. That value
                                            // is reported together with the response token and the
                                            // bid's win and loss URLs.
                                            Double price = bid.getPrice() / 100.0;
                                            reportBidPrice(id, price, bid.getNurl(), bid.getLurl());
                                        } catch (Exception e) {
                                            // If reportBidPrice throws, the result is treated as a
                                            // failed bid even though a price was read.
                                            isError = true;
                                        }
                                    }
                                }
                            }
                            if (isError) {
                                // Default code when there is no usable seat or bid, or when
                                // reporting threw. The response's no-bid reason replaces it
                                // whenever that reason is non-empty.
                                String errorCode = "512";
                                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                                // append a description for the known no-bid reason codes
                                if (!TextUtils.isEmpty(resp.getNbr())) {
                                    // The message gets a suffix only when the reason matches one
                                    // of the listed codes; any other reason keeps the base message
                                    // but still becomes the code.
                                    errorCode = resp.getNbr();
                                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMessage = errorMessage + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMessage = errorMessage + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMessage = errorMessage + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMessage = errorMessage + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMessage = errorMessage + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMessage = errorMessage + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMessage = errorMessage + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMessage = errorMessage + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMessage = errorMessage + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMessage = errorMessage + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                        errorMessage = errorMessage + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    }
                                }
                                // Posted again through dispatchFailure; since this already runs on
                                // the main thread, runOnMainThreadAsNeeded lets it proceed without
                                // another hop.
                                dispatchFailure(errorCode, errorMessage);
                            }
                        });
                    }

                    @Override
                    public void onFail(String message) {
                        // Transport failures use code 510 and pass the server message through
                        // unchanged.
                        dispatchFailure(String.valueOf(510), message);
                    }

                    private void dispatchFailure(final String code, final String message) {
                        ThreadUtils2.runOnMainThreadAsNeeded(() -> {
                            handleFailure(code, message);
                        });
                    }

                    // Calls loadNext first so the next source starts, then records the joined code
                    // and message as a load failure. It then sends loss tracking with an empty
                    // competitor, price 0 and reason 4; price 0 makes indexToken become an empty
                    // string.
                    private void handleFailure(final String code, final String message) {
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        sendTrackingRequest("", 0, 4);
                    }
                });
            } else {
                // Clears prices left from any earlier bid so that applyEcpm and reporting do not
                // reuse them on this direct load.
                bidPriceCache = null;
                ecpmPriceCache = null;
                doLoad();
            }
        } else {
            bidPriceCache = null;
            ecpmPriceCache = null;
            doLoad();
        }
    }

    protected abstract void handleBiddingWin();

    /**
     * Server-to-server bidding ignores both arguments and applies ecpmPriceCache only when it is
     * set. Client-side bidding divides ecpm by 100, so 2350 gives 23.5, and leaves the price
     * untouched when ecpm is PRICE_UNKNOWN. Non-bidding sources parse realPriceString; a null or
     * unparsable string throws inside the try and leaves the price unchanged.
     */
    protected void applyEcpm(int ecpm, String realPriceString) {
        if (property == BiddingConstants.PROPERTY_BIDDING) {
            if (bidMode == BiddingConstants.MODE_ONE) {
                if (ecpmPriceCache != null) {
                    setCurADSourceEcpmPrice(ecpmPriceCache);
                }
            } else if (ecpm != BiddingConstants.PRICE_UNKNOWN) {
                setCurADSourceEcpmPrice(ecpm / 100.0d);
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(realPriceString));
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    public String getAppId2() {
        // Requires the source to be a GDTSource; any other source type makes this cast throw
        // ClassCastException.
        GDTSource source = (GDTSource) getSource();
        return source.getAppId();
    }

    @Override
    public boolean isSupportCache() {
        // Caching is offered only while an activity can be resolved, which getActivity may retry
        // on each call.
        return getActivity() != null;
    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.INativeAdRender wrapperRender(com.telmeno.core.adcore.ad.view.style.INativeAdRender render) {
        // Both overloads wrap the render passed in rather than returning it directly.
        return new NativeAdContainerRender(render);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return new InteractionAdRenderWrapper(render);
    }

    protected RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener listener, String extra) {
        RewardVideoAD rewardVideoAD = null;
        Boolean skipToPageExtra = null;
        // A mutedConfig of 0 leaves the flag null so the SDK default applies; 1 gives false and
        // any other nonzero value gives true.
        if (mutedConfig != 0) {
            skipToPageExtra = (mutedConfig == 1 ? false : true);
        }
        // The constructor is chosen from whether extra is present and whether a flag was set,
        // which yields four combinations.
        if (TextUtils.isEmpty(extra)) {
            if (skipToPageExtra == null) {
                rewardVideoAD = new RewardVideoAD(context, posId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, posId, listener, skipToPageExtra);
            }
        } else {
            if (skipToPageExtra != null) {
                rewardVideoAD = new RewardVideoAD(context, posId, listener, skipToPageExtra, extra);
            } else {
                // The constructor taking extra also needs a flag, so true is passed when
                // mutedConfig is 0.
                rewardVideoAD = new RewardVideoAD(context, posId, listener, true, extra);
            }
        }
        // Attaches the user id and custom data built by the base class to every ad created here,
        // for server-side reward verification.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build());
        return rewardVideoAD;
    }

    /**
     * Copies the request id into the statistics bean only when the map is non-null and the value
     * is a String; a missing or differently typed value is ignored.
     */
    protected void applyStatisticsExtras(Map<String, Object> serverExtras) {
        if (serverExtras != null) {
            Object reqId = serverExtras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (reqId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) reqId);
            }
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        // Starts as null so that the finally block applies fields only if the intermediate object
        // was created.
        JSONObject jsonObject = null;
        try {
            // A non-JSONObject result throws ClassCastException here, which the Throwable handler
            // below logs.
            JSONObject advertisersInfo = (JSONObject) getAdvertisersInformation();
            if (advertisersInfo != null) {
                jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // The nested object is parsed from a string field with a fallback default; invalid
                // JSON throws a JSONException, which is logged below.
                JSONObject adInfo = new JSONObject(advertisersInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.logErrorMessage(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Runs even after an exception. If the object was created before the failure, fields
            // that were already copied are applied and absent keys become null.
            if (jsonObject != null) {
                mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
    }

    protected abstract void notifyBidResult(String winBidder, int price);

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        super.biddingECPMWin(loser);
        // Only client-side bidding (bidding mode but not server-to-server) hands the win to the
        // subclass; server-to-server results go through the notice and tracking URLs instead.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            handleBiddingWin();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winer) {
        super.biddingECPMLoss(winer);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // Compares the winner's source type with one value to choose between two bidder
            // labels, then reports that label with this loader's bidPrice.
            String winBidder = winer.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ?
                    StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            notifyBidResult(winBidder, bidPrice);
        }
    }

    public interface BiddingConstants {
        /**
         * MODE_ONE is the only mode this class checks; the code branches on PROPERTY_BIDDING for
         * property and on PRICE_UNKNOWN for ecpm in applyEcpm.
         */
        int MODE_ONE = 1;
        int MODE_TWO = 2;
        int MODE_THREE = 3;
        int MODE_FOUR = 4;

        int PROPERTY_BIDDING = 5;

        int PRICE_UNKNOWN = -1;
    }

    @Override
    protected void sendNoticeRequest() {
        // Fires only for server-to-server bidding with a notice URL. The index replaces
        // indexToken, except that an index of 0 becomes an empty string; an index of 3, for
        // instance, becomes "3". The result is written back to noticeUrl, so later calls send the
        // already-filled URL.
        if (noticeUrl != null && property == BiddingConstants.PROPERTY_BIDDING && bidMode == BiddingConstants.MODE_ONE) {
            noticeUrl = noticeUrl.replace(indexToken, index == 0 ? "" : String.valueOf(index));

            BaseRequest request = BaseRequest.create(AdCoreContext.getContext())
                    .setUrl(noticeUrl)
                    .setSuccessListener(s -> {
                        logMessage(s);
                    })
                    .setErrorListener(volleyError -> {
                        logVolleyError(volleyError);
                    })
                    .build();
            // The request is not awaited; its success and error callbacks only write debug logs.
            request.execute();
        }
    }

    private void logMessage(String s) {
        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logVolleyError(VolleyError volleyError) {
        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void reportBidLoss() {
        // Reports the loss with a digest of the winning loader's source type, this loader's
        // bidPrice and reason 1.
        sendTrackingRequest(DigestUtil.digestOfString(loader.getSource().getSourceType()), bidPrice, 1);
    }

    protected void sendTrackingRequest(String winCompetitor, int winECPM, int lossReason) {
        // Uses the same gating as sendNoticeRequest. Each token is replaced in turn, and the
        // filled URL is stored back into trackingUrl; a winECPM of 0 becomes an empty string.
        if (trackingUrl != null && property == BiddingConstants.PROPERTY_BIDDING && bidMode == BiddingConstants.MODE_ONE) {
            trackingUrl = trackingUrl
                    .replace(indexToken, winECPM == 0 ? "" : String.valueOf(winECPM))
                    .replace(typeToken, winCompetitor)
                    .replace(slotToken, String.valueOf(lossReason));

            // Logs the final URL before sending it, which shows exactly which values were
            // substituted.
            AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + trackingUrl);

            BaseRequest request = BaseRequest.create(AdCoreContext.getContext())
                    .setUrl(trackingUrl)
                    .setSuccessListener(this::logLoadError)
                    .setErrorListener(this::logTrackingError)
                    .build();
            // The request is not awaited; its success and error callbacks only write debug logs.
            request.execute();
        }
    }

    private void logLoadError(String o) {
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logTrackingError(VolleyError volleyError) {
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does nothing when there is no listener. IAdListener2 receives the code and message wrapped
     * in an ErrorInfo, while a plain IAdListener gets only the no-argument callback and loses
     * both.
     */
    protected void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
}
