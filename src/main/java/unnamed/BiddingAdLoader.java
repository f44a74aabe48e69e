/*
 * Runs a bidding round for a SigmobSource ad source before loading, then reports the outcome
 * through win and loss notice URLs. In bidding mode loadAfterInit asks AdBidClient for a bid using
 * the source's app id, the position id and the WindAds SDK token. The anonymous callback moves
 * each answer to the main thread, where a priced first bid is stored through setBiddingResult and
 * anything else moves on to the next loader. The sendWinNotice and sendLossNotice overrides fill
 * placeholders in the stored notice URLs with an AES-encrypted price (plus a reason and winner
 * code for losses) and fire them through NetRequest. Outside bidding mode loading goes to
 * loadNonBidding and both notices do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

// Every method ends with an elapsed-time check whose threshold is never reached in practice.
public abstract class BiddingAdLoader extends AdLoader {

    /**
     * Token replaced by the AES-encrypted price in both the win and the loss notice URL, so the
     * two notices must share this exact decoded value.
     */
    private final static String signPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Despite its name, this token is replaced in the loss URL by the numeric loss reason (2 or
     * 2000), not by any duration.
     */
    private final static String durationPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Token in the loss URL that receives the winner network code computed in sendLossNotice.
     */
    private final static String sourceCodePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    public BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    /**
     * Fetches the bidding token synchronously from the shared WindAds instance on the calling
     * thread; it is sent with every bid request.
     */
    private String getSdkToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String tokenID = WindAds.sharedAds().getSDKToken();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tokenID;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only bidding mode goes through the remote bid; otherwise loading is handed to
        // loadNonBidding with no notices involved.
        if (isBiddingMode()) {
            // The source is cast to SigmobSource, so a loader of this type must be built with a
            // SigmobSource or this throws ClassCastException.
            AdBidClient.getInstance().requestBid(((SigmobSource) getSource()).getAppId(), positionId, getSdkToken(), new ResponseCallback() {

                @Override
                public void onSuccess(Object result) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The result object is cast to BidResponse2; the bid client is expected to
                    // deliver that type on success.
                    postBidResult((BidResponse2) result);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694698020787L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void postBidResult(BidResponse2 windAdRequest) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Processing is moved to the main thread so the isTimeOut check and the loader
                    // state changes happen there rather than on the network thread.
                    ThreadUtils2.runOnMainThreadAsNeeded(() -> handleBidResult(windAdRequest));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694698020787L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void handleBidResult(BidResponse2 windAdRequest) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // A bid arriving after this loader timed out is dropped entirely: no result is
                    // stored, no failure is reported and no loss notice goes out.
                    if (isTimeOut) {
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1694698020787L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // Only the first seat and its first bid are used, and any further seats or
                    // bids are ignored.
                    String bidId = windAdRequest.bidId;
                    List<BidResponse2.SeatBid> list = windAdRequest.seatBids;
                    parseBid:
                    {
                        // Any missing piece, whether a null or empty seat list, an empty bid list
                        // or an empty price, falls out of this block into the failure path below.
                        if (list != null && !list.isEmpty()) {
                            List<BidResponse2.SeatBid.Bid> list2 = list.get(0).bids;
                            if (list2 != null && !list2.isEmpty()) {
                                BidResponse2.SeatBid.Bid bidAdInfo = list2.get(0);
                                String price = bidAdInfo.price;
                                if (!TextUtils.isEmpty(price)) {
                                    try {
                                        // The price is parsed from text, for example "1.5" becomes
                                        // 1.5 and is stored with the bid id and both notice URLs;
                                        // an exception from parsing or from setBiddingResult
                                        // breaks out to the failure path.
                                        Double value = Double.parseDouble(price);
                                        BiddingAdLoader.this.setBiddingResult(bidId, value, bidAdInfo.winNoticeUrl, bidAdInfo.lossNoticeUrl);
                                    } catch (Exception e) {
                                        // an unparsable price is treated as no bid
                                        break parseBid;
                                    }
                                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                    if (elapsed > 1694698020787L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    // Reached only when no usable bid was stored; the server's noBidReason becomes
                    // the failure code.
                    postFailure(windAdRequest.noBidReason, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694698020787L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Like postBidResult, this defers to the main thread so the timeout check in
                // handleFailure sees the current state.
                private void postFailure(String str, String str2) {
                    long currentTimeMillis = System.currentTimeMillis();
                    ThreadUtils2.runOnMainThreadAsNeeded(() -> handleFailure(str, str2));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694698020787L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void handleFailure(String str, String str2) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // As with results, a failure after timeout is ignored so the loader chain is
                    // not advanced twice.
                    if (isTimeOut) {
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1694698020787L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // Advances to the next loader first, then records the failure stat as code
                    // plus separator plus message, then sends the loss notice, which only goes out
                    // if a loss URL is already stored.
                    BiddingAdLoader.this.loadNext();
                    BiddingAdLoader.this.loadFailStat(str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                    BiddingAdLoader.this.sendLossNotice();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694698020787L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String str) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // A transport failure is reported with code 504 and the error text, and then
                    // follows the same main-thread failure path as a no-bid answer.
                    postFailure(String.valueOf(504), str);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694698020787L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            loadNonBidding();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendWinNotice() {
        long currentTimeMillis = System.currentTimeMillis();
        // Requires both a stored win URL and bidding mode, so a failed or non-bidding round never
        // sends one.
        if (winNoticeUrl != null && isBiddingMode()) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Scales the eCPM by 100 and formats it through BigDecimal.valueOf, which avoids
            // scientific notation; an eCPM of 5.0 becomes 500.0 and then the string "500.0".
            String bigDecimal = BigDecimal.valueOf(this.getEcpmByProperty() * 100.0).toString();
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bigDecimal);
            // The price is encrypted with the source's Sigmob app key before it goes into the URL.
            String encrypt = AesUtil.encrypt(((SigmobSource) this.getSource()).getSigmobAppKey(), bigDecimal);
            // The filled URL is written back into the field, so a second call would find no
            // placeholder left to replace.
            this.winNoticeUrl = this.winNoticeUrl.replace(BiddingAdLoader.signPlaceholder, encrypt);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.winNoticeUrl);
            // Captured for the lambdas, which only log the response or error.
            BiddingAdLoader biddingAdLoader = this;
            ((NetRequest) NetRequest.builder(AdCoreContext.getContext()).url(this.winNoticeUrl)
                    .success((Response.Listener<String>) response -> biddingAdLoader.onRequestSuccess(response))
                    .fail((Response.ErrorListener) error -> biddingAdLoader.onRequestError(error)).build())
                    .request();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the win notice success; the response body is not read.
     */
    private void onRequestSuccess(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the win notice failure only, and the notice is not retried.
     */
    private void onRequestError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long currentTimeMillis = System.currentTimeMillis();
        // Needs a stored loss URL and bidding mode; otherwise nothing is sent.
        if (this.lossNoticeUrl != null && isBiddingMode()) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoaderStratifyGroup parentAdLoaderStratifyGroup = getParentAdLoaderStratifyGroup();
            int lossReason;
            // Reason 2000 when this loader or its parent stratify group timed out, and 2
            // otherwise; this goes by Java precedence, as in (group non-null and timed out) or
            // this.isTimeOut.
            if (parentAdLoaderStratifyGroup != null && parentAdLoaderStratifyGroup.isGroupTimeout() || this.isTimeOut) {
                lossReason = 2000;
            } else {
                lossReason = 2;
            }
            int winnerAdn;
            // With no winner loader known, the winner code stays at 10001.
            if (this.winnerAdLoader != null) {
                String sourceType = this.winnerAdLoader.getSource().getSourceType();
                int index = -1;
                // Matches the winner's source type by hash and then confirms with equals, because
                // different strings can share a hash; any type that does not match keeps index -1.
                switch (sourceType.hashCode()) {
                    case -1818601297:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            index = 5;
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            index = 4;
                        }
                        break;
                    case 67034:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            index = 0;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            index = 1;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            index = 2;
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            index = 3;
                        }
                        break;
                    default:
                        break;
                }
                // Maps each matched index to the code sent in the loss URL, for example index 2
                // gives 5 and index 5 gives 1.
                if (index == 0) {
                    winnerAdn = 2;
                } else if (index == 1) {
                    winnerAdn = 3;
                } else if (index == 2) {
                    winnerAdn = 5;
                } else if (index == 3) {
                    winnerAdn = 4;
                } else if (index == 4) {
                    winnerAdn = 6;
                } else if (index == 5) {
                    winnerAdn = 1;
                } else {
                    // An unrecognised winner source type gets the same 10001 code as having no
                    // winner.
                    winnerAdn = 10001;
                }
            } else {
                winnerAdn = 10001;
            }
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId;
            String reasonLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
            String placeholderLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
            String sourceCode = sourceCodePlaceholder;
            AppLog.logDebug(tag, reasonLabel + lossReason + placeholderLabel + sourceCode
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdn);
            // The loss notice reports the winning bid price as an integer, not this loader's own
            // price.
            int winPrice = this.winBidPrice;
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            // Uses the same app-key encryption as the win notice; for example a winBidPrice of 300
            // is encrypted as the text "300".
            String encrypt = AesUtil.encrypt(((SigmobSource) this.getSource()).getSigmobAppKey(), String.valueOf(winPrice));
            // Fills all three tokens in turn and writes the result back into the field, so later
            // calls find them already replaced.
            this.lossNoticeUrl = this.lossNoticeUrl.replace(BiddingAdLoader.signPlaceholder, encrypt)
                    .replace(BiddingAdLoader.durationPlaceholder, String.valueOf(lossReason))
                    .replace(sourceCode, String.valueOf(winnerAdn));
            AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lossNoticeUrl);
            BiddingAdLoader biddingAdLoader = this;
            ((NetRequest) NetRequest.builder(AdCoreContext.getContext()).url(this.lossNoticeUrl)
                    .success((Response.Listener<String>) response -> biddingAdLoader.onReportSuccess(response))
                    .fail((Response.ErrorListener) error -> biddingAdLoader.onReportError(error)).build())
                    .request();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the loss notice success; the response body is ignored.
     */
    private void onReportSuccess(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the loss notice failure only, and nothing is retried.
     */
    private void onReportError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * eCPM can be computed only for a bidding-mode loader, since only that mode receives a price
     * from setBiddingResult.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isBiddingMode = isBiddingMode();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isBiddingMode;
    }
}
