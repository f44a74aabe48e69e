/*
 * Loads ads from the TTAdSdk platform inside the shared bidding loader framework, using either a
 * server-side bid exchange or the ordinary non-bidding load. In bidding mode, loadAfterInit sends
 * the subclass's bid token through CsjBiddingClient. On the main thread, handleBidResponse then
 * either stores the returned markup, price and notice URL lists through setBiddingResult, or
 * routes the failure through dispatchLoadFailure. The stored markup, which onBiddingResult may
 * rewrite with the plain price, is attached to the AdSlot that buildAdSlot builds for subclasses.
 * Win and loss notices request each URL in the stored JSON arrays after filling placeholders, and
 * their replies are only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class CsjBiddingAdLoader extends com.telmeno.core.adcore.ad.loader.BiddingAdLoader {
    /**
     * Subclasses may set this before buildAdSlot runs; only when it is true does the builder get
     * supportRenderControl, and it defaults to false.
     */
    protected boolean renderControlEnabled = false;

    protected CsjBiddingAdLoader(Context ctx,
                                 AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener listener,
                                 AdWorkerParams adWorkerParams,
                                 String sceneId) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, sceneId);
    }

    /**
     * Holds the bid markup from the latest bidding response, assigned in handleBidResponse whether
     * or not that response succeeds. buildAdSlot passes it to withBid only when it is non-empty,
     * and onBiddingResult may rewrite it.
     */
    protected String admMarkup;

    /**
     * Runs once the bid outcome is known. When prices are not encrypted, it puts the plain price
     * into the markup before handing control to the base class.
     */
    @Override
    protected void onBiddingResult(){
        long syTime = System.currentTimeMillis();
        // Divides the stored bid by 1000 and then by 100, so a biddingPrice of 250000 gives 0.25 ×
        // 10 = 2.5.
        double price = biddingPrice / 1000.d/100.0;
        // Only unencrypted pricing rewrites the markup. Every occurrence of the decoded token is
        // replaced with the price's decimal text, so 2.5 becomes "2.5". Encrypted markup is left
        // untouched and only logged.
        if (!com.telmeno.core.adcore.ad.loader.config.AdConfig.getInstance().isCsjPriceEncrypted()){
            admMarkup = admMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),String.valueOf(price));
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSceneAdId()+StringDecoder.decode(new byte[]{}, new byte[]{})+getPositionId()+StringDecoder.decode(new byte[]{}, new byte[]{})+price+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else{
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ getSceneAdId()+StringDecoder.decode(new byte[]{}, new byte[]{})+getPositionId()+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The base class is called after the markup rewrite, so anything it reads from admMarkup
        // afterwards already holds the substituted price.
        super.onBiddingResult();
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020176L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Builds the request slot for one ad. It is sized to the app screen by default, gets the
     * prime-rit settings and the bid markup when present, and for splash ads is resized to the
     * container.
     */
    protected AdSlot buildAdSlot() {
        long syTime = System.currentTimeMillis();
        // These screen sizes are in pixels. The image size takes them as they are, while the
        // express view size is converted to dp, as the inline comment below requires.
        int screenWith = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //期望模板广告view的size,单位dp
                .setImageAcceptedSize(screenWith,screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWith), SizeUtils.px2dp(screenHeight))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL); //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL

        // Applied before withBid and the splash resizing, so those later steps can still override
        // the builder state they share.
        applyBiddingParams(builder);

        if (renderControlEnabled) {
            builder.supportRenderControl();
        }

        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }

        //开屏广告特殊处理
        if (getAdSourceType() == AdSourceType.SPLASH && params != null){
            ViewGroup adContainer = params.getBannerContainer();
            if (adContainer != null){
                int adWidth = adContainer.getWidth();
                int adHeight = adContainer.getHeight();
                if (adWidth > 0 && adHeight > 0){
                    builder.setImageAcceptedSize(adWidth, adHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(adWidth), SizeUtils.px2dp(adHeight));
                }else{
                    builder.setImageAcceptedSize(screenWith, screenHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWith), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        AdSlot build = builder.build();
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020176L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return build;
    }

    /**
     * When the prime-rit switch in AdConfig is on, it attaches the inherited targetCSJPrimeId and
     * randomCsjSeqId to the slot. Otherwise it only logs the position id and leaves the builder
     * unchanged.
     */
    protected void applyBiddingParams(AdSlot.Builder builder) {
        long syTime = System.currentTimeMillis();
        if (com.telmeno.core.adcore.ad.loader.config.AdConfig.getInstance().isCsjPrimeRitEnabled()){
            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId +StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);

            builder.setPrimeRit(targetCSJPrimeId)
                    .setAdloadSeq(randomCsjSeqId);
        }else{
            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020176L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Creates a fresh TTAdNative from the loader's context on every call, with no caching.
     */
    protected TTAdNative createTtAdNative(){
        long syTime = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020176L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adNative;
    }

    /**
     * Always reports that eCPM can be calculated for this source.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long syTime = System.currentTimeMillis();
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020176L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return true;
    }

    /**
     * Fires every win notice URL, but only in bidding mode. winNoticeUrl is expected to be a JSON
     * array of strings, as handleBidResponse writes it. An empty array sends nothing.
     */
    @Override
    protected void sendWinNotice() {
        long syTime = System.currentTimeMillis();
        if (winNoticeUrl != null && isBiddingMode()) {
            // fastjson parses the stored array string back into a list. A null result skips the
            // loop.
            List<String> urls = JSON.parseArray(winNoticeUrl, String.class);
            if (urls != null) {
                // Each URL gets its own independent request. Success and failure go to
                // onBidResponse and onBidError, which only log.
                for (String url : urls) {
                    com.telmeno.core.base.net.NetRequest csjSdkRequest = com.telmeno.core.base.net.NetRequest.builder(com.telmeno.core.adcore.core.AdCoreContext.getContext())
                            .url(url)
                            .success(this::onBidResponse).fail(this::onBidError)
                            .build();
                    csjSdkRequest.request();
                }
            }
        }
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Success callback for a win notice request; the response body is ignored.
     */
    private void onBidResponse(String response) {
        long syTime = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Failure callback for a win notice request; the error is ignored beyond a debug log.
     */
    private void onBidError(VolleyError error) {
        long syTime = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    //client bidding 上报逻辑
    @Override
    protected void sendLossNotice() {
        // Sends every loss notice URL in bidding mode. Placeholders are filled with a fixed value,
        // the winner's price and a code for the winning source type. It is also called from
        // handleLoadFailure, so failed loads report a loss too.
        long syTime = System.currentTimeMillis();
        if (lossNoticeUrl != null && isBiddingMode()) {
            // Stays empty when there is no winner or the winner's source type matches none of the
            // six compared values. The third placeholder is then replaced with an empty string.
            String type = "";
            // Each branch compares the winner's source type against one decoded name and picks the
            // matching decoded code. The first match wins.
            if (winnerAdLoader != null) {
                String sourceType = winnerAdLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            List<String> notices = JSON.parseArray(lossNoticeUrl, String.class);
            if (notices != null) {
                for (String notice : notices) {
                    // The three replacements run in order on the same string. The second puts in
                    // String.valueOf(winnerPrice), and the third puts in the type chosen above.
                    String newURL = notice.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
                    AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(winnerPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                    com.telmeno.core.base.net.NetRequest csjSdkRequest = com.telmeno.core.base.net.NetRequest.builder(com.telmeno.core.adcore.core.AdCoreContext.getContext())
                            .url(newURL)
                            .success(this::onNotifyResponse).fail(this::onNotifyError)
                            .build();
                    csjSdkRequest.request();
                }
            }
        }
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Success callback for a loss notice; the response is only logged.
     */
    private void onNotifyResponse(String response) {
        long syTime = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Failure callback for a loss notice; the error is only logged.
     */
    private void onNotifyError(VolleyError error) {
        long syTime = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    //server to server bidding 没有广告上报逻辑
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        // Reports that the server-side bid returned no ad. It runs the base handling first, then
        // requests every loss URL with a single placeholder replaced. Unlike sendLossNotice, it
        // does not check bidding mode or whether lossNoticeUrl is null first.
        long syTime = System.currentTimeMillis();
        super.biddingS2sHadLoadGetNoAD();
        List<String> notices = JSON.parseArray(lossNoticeUrl, String.class);
        if (notices != null) {
            for (String notice : notices) {
                String newURL = notice.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newURL);
                com.telmeno.core.base.net.NetRequest csjSdkRequest = com.telmeno.core.base.net.NetRequest.builder(com.telmeno.core.adcore.core.AdCoreContext.getContext())
                        .url(newURL)
                        .success(this::onS2sResponse).fail(this::onS2sError)
                        .build();
                csjSdkRequest.request();
            }
        }
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Success callback for the no-ad loss report; it only logs.
     */
    private void onS2sResponse(String response) {
        long syTime = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Failure callback for the no-ad loss report; it only logs.
     */
    private void onS2sError(VolleyError error) {
        long syTime = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Supplies the token for the bid request. An empty or null value makes loadAfterInit fail at
     * once with code 504, without any network call.
     */
    protected abstract String getBidToken();

    /**
     * Chooses the load path after SDK init. In bidding mode, the result arrives asynchronously
     * through the callback below and is always handled on the main thread. Otherwise
     * loadNonBidding runs directly.
     */
    @Override
    protected void loadAfterInit() {
        long syTime = System.currentTimeMillis();
        if (isBiddingMode()){//bidding流程
            // 处理对应的bidding流程
            if (TextUtils.isEmpty(getBidToken())){
                // A missing token fails with 504 and returns before any request is made.
                dispatchLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }

            // Sends the token with the scene ad id, position id and ip. The anonymous callback
            // reaches loader state through the outer instance.
            CsjBiddingClient.getInstance().requestBidding(getBidToken(), sceneAdId, positionId, ip, new com.telmeno.core.base.net.ResponseCallback<CSJS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(CSJS2SBiddingBean.Resp response) {
                    long syTime = System.currentTimeMillis();
                    // Moves handling to the main thread, so admMarkup and the bidding result are
                    // written on that thread.
                    ThreadUtils2.runOnMainThreadAsNeeded(() -> handleBidResponse(response));
                    long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020176L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }

                private void handleBidResponse(CSJS2SBiddingBean.Resp response) {
                    long syTime = System.currentTimeMillis();
                    // The numeric status is turned into text so it can be compared against the
                    // decoded success code.
                    String errorCode = String.valueOf(response.getStatusCode());
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = String.valueOf(512);
                    }
                    // This assignment happens before the success check, so a failed response still
                    // replaces any earlier markup.
                    admMarkup = response.getAdm();//获取bidding返回的ADM字段
                    // A response counts as a win only when the status text equals the decoded
                    // success code and the markup is non-empty. Every other case falls through to
                    // the failure dispatch below.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode) && !TextUtils.isEmpty(admMarkup)) {
                        try {
                            // The price goes through its string form into a Double. A parse error,
                            // or any exception while building the notices, turns the result into
                            // error 512 instead of a success.
                            Double price = Double.parseDouble(String.valueOf(response.getPrice()));
                            ProtocolStringList winNoticeUrlList = response.getWinNoticeUrlList();
                            ProtocolStringList lossNoticeUrlList = response.getLossNoticeUrlList();
                            // The protobuf URL lists are serialised to JSON array strings.
                            // sendWinNotice and sendLossNotice later parse them back with
                            // JSON.parseArray.
                            String winNotices = JSON.toJSONString(winNoticeUrlList);
                            String lossNotices = JSON.toJSONString(lossNoticeUrlList);
                            // Hands markup, price and both notice arrays to the base class. The
                            // return skips the failure dispatch.
                            CsjBiddingAdLoader.this.setBiddingResult(admMarkup, price, winNotices, lossNotices);
                            long edTime = System.currentTimeMillis() - syTime;
                            if (edTime > 1694698020176L) {
                                System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }catch (Exception e) {
                            errorCode = String.valueOf(512);
                        }
                    }
                    // The server's description is used as the failure message when present,
                    // otherwise a decoded default.
                    String errorMessage = response.getDesc();
                    dispatchLoadFailure(errorCode, TextUtils.isEmpty(errorMessage) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : errorMessage);
                    long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020176L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }

                @Override
                public void onFail(String msg) {
                    long syTime = System.currentTimeMillis();
                    String errorMessage = TextUtils.isEmpty(msg) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : msg;
                    // A transport failure uses code 510. An empty message is replaced with a
                    // decoded default.
                    dispatchLoadFailure(String.valueOf(510), errorMessage);
                    long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020176L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
            });
        } else {//常规流程
            loadNonBidding();
        }
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Posts failure handling to the main thread, so every failure path, including the
     * missing-token one, runs handleLoadFailure there.
     */
    private void dispatchLoadFailure(String errorCode, String errorMessage) {
        long syTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThreadAsNeeded(() -> handleLoadFailure(errorCode, errorMessage));
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void handleLoadFailure(String errorCode, String errorMessage) {
        long syTime = System.currentTimeMillis();
        // A failure that arrives after the timeout flag is set is dropped. loadNext, the failure
        // stat and the loss notice are then all skipped.
        if (isTimeOut){//如果没超时， 才走这一步
            long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        // Moves on to the next loader first, then records the combined code and message, then
        // reports the loss.
        loadNext();
        loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
        sendLossNotice();//加载失败也需要上报
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Copies two request ids from the device map into the statistics bean. Only values that are
     * Strings are stored; missing, null or non-String values leave the bean unchanged, and a null
     * map does nothing.
     */
    protected void applyRequestIds(Map<String, Object> device){
        long syTime = System.currentTimeMillis();
        if (device != null){
            Object placementRequestId = device.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object csjRequestId = device.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementRequestId);
            AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + csjRequestId);

            if (placementRequestId instanceof String){
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
            if (csjRequestId instanceof String){
                mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
            }
        }
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Pulls advertiser details out of the object from getAdvertisersInformation. A nested JSON
     * string under one key becomes obj, two more outer fields are copied into it, and the finally
     * block moves five fields into the statistics bean.
     */
    @Override
    protected void setAdvertisersEvent(){
        long syTime = System.currentTimeMillis();
        JSONObject obj = null;
        try{
            // The cast throws ClassCastException if the information is not a JSONObject. That is
            // caught below like any other Throwable.
            JSONObject json = (JSONObject) getAdvertisersInformation();
            if (json != null && json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                obj = new JSONObject(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})));
                // With a null fallback, optString returns null for a missing key, and org.json's
                // put with a null value removes the key rather than storing null.
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }catch (Throwable e){
            AppLog.logErrorMessage(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdInstance() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdInstance().getClass().getName());
            }
        } finally {
            // If the exception came after obj was built, for example during a put, the fields
            // parsed so far are still applied here. Keys that are absent are stored as null.
            if (obj != null) {
                mStatisticsAdBean.setAdAppName(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns null by default, so setAdvertisersEvent records no class name unless a subclass
     * overrides this to return its SDK ad object.
     */
    protected Object getAdInstance() {
        long syTime = System.currentTimeMillis();
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return null;
    }

    /**
     * Always declares client-to-server bidding support for this source.
     */
    @Override
    protected boolean isSupportC2s(){
        long syTime = System.currentTimeMillis();
        long edTime = System.currentTimeMillis() - syTime;if (edTime > 1694698020177L) {System.out.println(edTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return true;
    }
}
