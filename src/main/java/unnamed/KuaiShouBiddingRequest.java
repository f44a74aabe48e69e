/*
 * Sends a server-to-server bidding request for one ad position and delivers the result through a
 * ResponseCallback as a KuaiShouS2SBiddingBean.Resp. One shared instance, created lazily by the
 * holder class, is reached through getInstance. requestBidding checks AdConfig: when S2S bidding
 * is on, postBiddingJson queues a Volley JSON request and handleJsonResponse copies the reply
 * field by field into the protobuf response. Otherwise sendRequest posts a protobuf message
 * through ProtoRequest and passes on the decoded reply as it is. Failures on either path reach the
 * callback's onFail as a message string.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringFog;
import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseRequester;
import com.telmeno.core.base.net.NetworkHelper;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.utils.CodecUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.PrintStream;

public class KuaiShouBiddingRequest extends BaseRequester {
   /**
    * Returns the one instance held by SingletonHolder. That nested class is initialised on its
    * first access, so the instance is created only when getInstance is first called.
    */
   public static KuaiShouBiddingRequest getInstance() {
      long startTime = System.currentTimeMillis();
      KuaiShouBiddingRequest instance = KuaiShouBiddingRequest.SingletonHolder.INSTANCE;
      long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1694698020241L) {
         PrintStream out = System.out;
         StringBuilder builder = new StringBuilder();
         builder.append(elapsed);
         builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
         out.println(builder.toString());
      }

      return instance;
   }

   /**
    * Protected, so instances normally come from the holder. It reads AdCoreContext.getContext()
    * once, at construction, and that context stays for the life of the shared instance.
    */
   protected KuaiShouBiddingRequest() {
      super(AdCoreContext.getContext());
   }

   public final void requestBidding(String sdkToken, String posId, String bidParam, ResponseCallback<KuaiShouS2SBiddingBean.Resp> callback) {
      long startTime = System.currentTimeMillis();
      // The flag is read on every call, so a change in AdConfig switches paths for the next
      // request without rebuilding the instance. The app id is sent only on the JSON path.
      if(AdConfig.getInstance().isS2SBidding()) {
         this.postBiddingJson(sdkToken, posId, AdConfig.getInstance().getS2SBiddingAppId(), bidParam, callback);
      } else {
         this.sendRequest(sdkToken, posId, callback);
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1694698020241L) {
         PrintStream out = System.out;
         StringBuilder builder = new StringBuilder();
         builder.append(elapsed);
         builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
         out.println(builder.toString());
      }

   }

   /**
    * Builds a protobuf Req holding the encoded SDK token and one AdImpInfo with the position id,
    * then posts it to a URL built from the shared host. Long.parseLong throws
    * NumberFormatException for a non-numeric posId such as "abc", and this method does not catch
    * it, so it reaches the caller of requestBidding.
    */
   private void sendRequest(String sdkToken, String posId, final ResponseCallback<KuaiShouS2SBiddingBean.Resp> callback) {
      long startTime = System.currentTimeMillis();
      ((ProtoRequest) ProtoRequest.create(this.mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance()).setMessage(KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(CodecUtils.encodeToken(sdkToken)).addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build()).build()).setUrl(NetworkHelper.buildUrl(NetworkHelper.getHostUrl(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))).setMethod(Request.Method.POST).setSuccessListener(new Response.Listener<KuaiShouS2SBiddingBean.Resp>() {
         @Override
         public void onResponse(KuaiShouS2SBiddingBean.Resp response) {
            // Volley hands over the already parsed Resp, and the static helper does the logging
            // before passing it on.
            KuaiShouBiddingRequest.deliverResponse(callback, response);
         }
      }).setErrorListener(new Response.ErrorListener() {
         @Override
         public void onErrorResponse(VolleyError error) {
            KuaiShouBiddingRequest.deliverError(callback, error);
         }
      }).build()).send();
      long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1694698020241L) {
         PrintStream out = System.out;
         StringBuilder builder = new StringBuilder();
         builder.append(elapsed);
         builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
         out.println(builder.toString());
      }

   }

   /**
    * The response is turned into JSON text for the log only when debug logging is on, because
    * printToString walks the whole message. The callback receives the same object either way.
    */
   private static void deliverResponse(ResponseCallback callback, KuaiShouS2SBiddingBean.Resp response) {
      long startTime = System.currentTimeMillis();
      if(AppLog.isDebugEnabled()) {
         AppLog.logInfo(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
      }

      callback.onSuccess(response);
      long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1694698020241L) {
         PrintStream out = System.out;
         StringBuilder builder = new StringBuilder();
         builder.append(elapsed);
         builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
         out.println(builder.toString());
      }

   }

   private static void deliverError(ResponseCallback callback, VolleyError error) {
      long startTime = System.currentTimeMillis();
      // Only the error's message reaches the callback, so status code and response data are
      // dropped. Throwable.getMessage can return null.
      callback.onFail(error.getMessage());
      long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1694698020241L) {
         PrintStream out = System.out;
         StringBuilder builder = new StringBuilder();
         builder.append(elapsed);
         builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
         out.println(builder.toString());
      }

   }

   // sends the bidding request as a JSON body instead of protobuf
   private final void postBiddingJson(final String sdkToken, final String posId, final String appId, final String bidParam, final ResponseCallback<KuaiShouS2SBiddingBean.Resp> callback) {
      long startTime = System.currentTimeMillis();
      // The URL is a fixed value, not built from getHost. It is final so both listeners can log
      // it.
      final String url = StringFog.decrypt(new byte[]{}, new byte[]{});

      // Any exception while building the body or queueing the request is reported through onFail,
      // so no throw reaches requestBidding from this step.
      try {
         JSONObject requestBody = new JSONObject();
         requestBody.put(StringFog.decrypt(new byte[]{}, new byte[]{}), appId);
         requestBody.put(StringFog.decrypt(new byte[]{}, new byte[]{}), bidParam);
         requestBody.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sdkToken);
         // The body carries a one-element array that describes the single position, and the second
         // field of that element is always 1.
         JSONArray impInfoArray = new JSONArray();
         JSONObject impInfo = new JSONObject();
         impInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), posId);
         impInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
         impInfoArray.put(0, impInfo);
         requestBody.put(StringFog.decrypt(new byte[]{}, new byte[]{}), impInfoArray);
         AppLog.logVerbose(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
         AppLog.logInfo(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + url);
         AppLog.logInfo(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + requestBody.toString());
         AppLog.logVerbose(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
         // Method 1 is Volley's Request.Method.POST. The request runs asynchronously, so this
         // method returns before either listener fires.
         RequestQueueProvider.getRequestQueue(AdCoreContext.getContext()).add(new JsonObjectRequest(1, url, requestBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
               KuaiShouBiddingRequest.handleJsonResponse(url, callback, response);
            }
         }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               KuaiShouBiddingRequest.handleErrorResponse(url, callback, error);
            }
         }));
      } catch (Exception e) {
         callback.onFail(e.getMessage());
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1694698020241L) {
         PrintStream out = System.out;
         StringBuilder builder = new StringBuilder();
         builder.append(elapsed);
         builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
         out.println(builder.toString());
      }

   }

   /**
    * Copies the JSON reply into a KsOriginResponse. Missing numbers become -1 for result and
    * llsid, and missing strings become empty. A reply with none of these fields therefore still
    * produces a response instead of a failure.
    */
   private static void handleJsonResponse(String url, ResponseCallback callback, JSONObject response) {
      long startTime = System.currentTimeMillis();
      AppLog.logVerbose(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
      AppLog.logInfo(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + url);
      AppLog.logInfo(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + response.toString());
      AppLog.logVerbose(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

      try {
         long result = response.optLong(StringFog.decrypt(new byte[]{}, new byte[]{}), -1L);
         String errorMsg = response.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
         long llsid = response.optLong(StringFog.decrypt(new byte[]{}, new byte[]{}), -1L);
         KuaiShouS2SBiddingBean.KsOriginResponse.Builder originBuilder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(result).setErrorMsg(errorMsg).setLlsid(llsid).setEgid(response.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "")).setCookie(response.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "")).setImpAdInfo(response.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "")).setExtra(response.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), ""));
         JSONArray adBidsArray = response.optJSONArray(StringFog.decrypt(new byte[]{}, new byte[]{}));
         // Array entries that are not JSON objects are skipped. A missing creative id becomes -1
         // and missing prices become 0, so an entry {} still adds a bid with zero prices and empty
         // notice URLs.
         if(adBidsArray != null && adBidsArray.length() > 0) {
            for(int index = 0; index < adBidsArray.length(); ++index) {
               JSONObject bid = adBidsArray.optJSONObject(index);
               if(bid != null) {
                  originBuilder.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setCreativeId(bid.optLong(StringFog.decrypt(new byte[]{}, new byte[]{}), -1L)).setEcpm(bid.optLong(StringFog.decrypt(new byte[]{}, new byte[]{}), 0L)).setBidEcpm(bid.optLong(StringFog.decrypt(new byte[]{}, new byte[]{}), 0L)).setWinNoticeUrl(bid.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "")).setLossNoticeUrl(bid.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "")).build());
               }
            }
         }

         // The request id is llsid as text. For example, 123 gives "123", and an absent llsid
         // gives "-1".
         callback.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId("" + llsid).setKsOriginResponse(originBuilder.build()).build());
      } catch (Exception e) {
         // Any exception thrown while building the messages ends in onFail instead of escaping the
         // Volley listener.
         callback.onFail(e.getMessage());
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1694698020241L) {
         PrintStream out = System.out;
         StringBuilder builder = new StringBuilder();
         builder.append(elapsed);
         builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
         out.println(builder.toString());
      }

   }

   /**
    * A null error is replaced by a fixed message so onFail still receives text. Otherwise the
    * error's own message, which may be null, is logged with the URL and then passed on.
    */
   private static void handleErrorResponse(String url, ResponseCallback callback, VolleyError error) {
      long startTime = System.currentTimeMillis();
      String message;
      if(error != null) {
         message = error.getMessage();
      } else {
         message = StringFog.decrypt(new byte[]{}, new byte[]{});
      }

      AppLog.logVerbose(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
      AppLog.logInfo(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + url);

      AppLog.logInfo(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
      AppLog.logVerbose(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
      callback.onFail(message);
      long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1694698020241L) {
         PrintStream out = System.out;
         StringBuilder builder = new StringBuilder();
         builder.append(elapsed);
         builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
         out.println(builder.toString());
      }

   }

   @Override
   protected String getFunName() {
      long startTime = System.currentTimeMillis();
      String funName = StringFog.decrypt(new byte[]{}, new byte[]{});
      long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1694698020241L) {
         PrintStream out = System.out;
         StringBuilder builder = new StringBuilder();
         builder.append(elapsed);
         builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
         out.println(builder.toString());
      }

      return funName;
   }

   @Override
   protected String getHost() {
      long startTime = System.currentTimeMillis();
      String host = NetworkHelper.getHostUrl();
      long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1694698020241L) {
         PrintStream out = System.out;
         StringBuilder builder = new StringBuilder();
         builder.append(elapsed);
         builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
         out.println(builder.toString());
      }

      return host;
   }

   /**
    * JVM class initialisation creates INSTANCE exactly once, even when first calls run
    * concurrently, without any locking in getInstance.
    */
   private static class SingletonHolder {
      private static final KuaiShouBiddingRequest INSTANCE = new KuaiShouBiddingRequest();
   }
}
