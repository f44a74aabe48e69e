/*
 * Sends a server-side bid request for one ad slot and returns the result as the legacy response
 * type, whichever endpoint served it. A lazily created singleton, built on the ad core context,
 * reads a config flag on each call and chooses one of two protobuf POST requests. Both requests
 * build the slot id by joining the channel, the package and the slot id with fixed separators.
 * Success and failure reach the caller's ResponseCallback, and the custom reply is converted field
 * by field before delivery.
 */
package unnamed;

import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseRequester;
import com.telmeno.core.base.net.NetworkHelper;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.utils.CodecUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

/**
 * 穿山甲服务端竞价请求客户端（单例）。
 */
public final class CsjBiddingClient extends BaseRequester {

    /**
     * The holder class is loaded only when getInstance first touches it, and JVM class
     * initialization creates the instance once across threads.
     */
    private static class InstanceHolder {
        private static final CsjBiddingClient INSTANCE = new CsjBiddingClient();
    }

    public static CsjBiddingClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private CsjBiddingClient() {
        super(AdCoreContext.getContext());
    }

    /**
     * 请求穿山甲竞价，按配置选择自定义竞价或旧版竞价接口
     * @param enc SDK令牌
     * @param pkg 广告位标识的组成部分
     * @param slotId 广告位标识的组成部分
     * @param prefix 客户端IP（仅自定义竞价使用）
     * @param callback 回调接口
     */
    public void requestBidding(String enc, String pkg, String slotId, String prefix, ResponseCallback<CSJS2SBiddingBean.Resp> callback) {
        // The flag is read on every call, so a config change takes effect on the next request
        // without rebuilding the client.
        if (AdConfig.getInstance().isBiddingEnabled()) {
            requestCustomBidding(enc, pkg, slotId, prefix, callback);
        } else {
            requestLegacyBidding(enc, pkg, slotId, callback);
        }
    }

    private void requestLegacyBidding(String enc, String pkg, String slotId, ResponseCallback<CSJS2SBiddingBean.Resp> callback) {
        // On the legacy path the reply is parsed straight into the legacy response type, so it
        // needs no conversion. The token is encoded with CodecUtils.
        ProtoRequest.create(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setMessage(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(CodecUtils.encode(enc))
                        .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreContext.getChannel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pkg + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId)
                        .build())
                .setUrl(NetworkHelper.buildUrl(NetworkHelper.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(Request.Method.POST)
                .setSuccessListener((com.android.volley.Response.Listener<CSJS2SBiddingBean.Resp>) out -> deliverResponse(callback, out))
                .setErrorListener(error -> deliverError(callback, error))
                .build().execute();
    }

    private static void deliverResponse(ResponseCallback callback,
                                        CSJS2SBiddingBean.Resp out) {
        // The reply is rendered to JSON only when debug logging is on, so that cost is avoided
        // otherwise.
        if (AppLog.isDebugEnabled()) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            JsonFormat.printToString(out));
        }
        callback.onSuccess(out);
    }

    private static void deliverError(ResponseCallback callback,
                                     com.android.volley.VolleyError error) {
        // Only the error message is passed on, as is, and the callback receives nothing else from
        // the VolleyError.
        callback.onFail(error.getMessage());
    }

    private void requestCustomBidding(String enc, String pkg, String slotId, String prefix, ResponseCallback<CSJS2SBiddingBean.Resp> callback) {
        // The custom request is marked raw, which the legacy request is not. Its reply is parsed
        // as a BidResponse and converted later.
        ProtoRequest.create(mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .setRaw()
                .setMessage(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(CodecUtils.encode(AdStatisticsReporter.getSystemInfo()))
                        .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(CodecUtils.encode(prefix))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                .setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreContext.getChannel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pkg + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId)
                                .build())
                        .setSdkToken(CodecUtils.encode(enc))
                        .build())
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMethod(Request.Method.POST)
                .setSuccessListener((com.android.volley.Response.Listener<CSJS2SBiddingCustomBean.BidResponse>) out -> deliverCustomResponse(callback, out))
                .setErrorListener(error -> deliverCustomError(callback, error))
                .build().execute();
    }

    private static void deliverCustomResponse(ResponseCallback callback,
                                              CSJS2SBiddingCustomBean.BidResponse out) {
        // Unlike deliverResponse, this logs the full reply every time, not only when debug logging
        // is on.
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(out));
        CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                .setStatusCode(out.getStatusCode())
                .setReason(out.getReason())
                .setDesc(out.getDesc());
        // Only the first ad is read. With no ads, the result carries just status code, reason and
        // description, and the price stays unset.
        if (out.getAdsCount() > 0) {
            double price = out.getAds(0).getPrice();
            // The raw price is divided by 100 into the legacy unit: a raw price of 250 becomes
            // 2.5.
            builder.setPrice(price / 100.00);
            CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = out.getAds(0).getCreative();
            // Markup and notice URLs are copied only when the creative has at least one win or
            // loss notice URL. Otherwise adm is left unset even if the creative has one.
            if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                builder.setAdm(creative.getAdm());
                for (String url : creative.getWinNoticeUrlList()) {
                    builder.addWinNoticeUrl(url);
                }
                for (String url : creative.getLossNoticeUrlList()) {
                    builder.addLossNoticeUrl(url);
                }
            }
        }
        callback.onSuccess(builder.build());
    }

    private static void deliverCustomError(ResponseCallback callback,
                                           com.android.volley.VolleyError error) {
        callback.onFail(error.getMessage());
    }

    @Override
    protected String getFunName() {
        return null;
    }
}
