/*
 * Builds JSON bodies and sends each one as a POST to a URL that getUrl derives from a decoded
 * path. postEmpty, postWithValue, postIntAndString, postStringBody and postStringDirect send their
 * fields as the body itself. postEncryptedWithLog, postEncryptedFull and postEncryptedBasic add a
 * value from nextNonce, serialize the fields, pass the text to AESUtils.encrypt and wrap the
 * result under one key in an outer object. The nonce field is the only state these methods share
 * between calls. Every post method catches its own exceptions, so a failure is printed instead of
 * reaching the caller.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseRequester;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class EncryptedRequestApi extends BaseRequester {

    /**
     * Starts from the wall clock plus a random UUID's hash, which can be negative, so two
     * instances created in the same millisecond are unlikely to start from the same value.
     */
    private long nonce = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    // Advances the request nonce by the current nano time.
    private long nextNonce(){
        long now = System.currentTimeMillis();
        // The sum is written back to the field before it is returned, so each call builds on the
        // previous result. The addition is plain long arithmetic, so on overflow it wraps instead
        // of failing.
        long next = nonce = nonce + System.nanoTime();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1694698020369L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return next;
    }


    /**
     * Protected, so instances come from this package or from subclasses. The context goes to
     * BaseRequester, and the encrypted methods later read it back as mContext.
     */
    protected EncryptedRequestApi(Context context) {
        super(context);
    }

    /**
     * Gives BaseRequester this requester's function name. The name is decoded again on every call
     * instead of being cached.
     */
    @Override
    protected String getFunName() {
        long now = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1694698020369L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Posts an empty JSON object to the decoded endpoint. The result reaches the caller only
     * through listener or errorListener.
     */
    public void postEmpty( Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        long now = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try{

            JSONObject json = new JSONObject();


            requestBuilder().url(url)
                    .json(json)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        }catch (Exception e){
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1694698020369L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Puts value under one decoded key. With org.json, putting a null value removes the key
     * instead of storing null, so a null value sends an empty object.
     */
    public void postWithValue(String value, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        long now = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try{

            JSONObject json = new JSONObject();

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            requestBuilder().url(url)
                    .json(json)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        }catch (Exception e){
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1694698020369L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Puts deviceId, the optional deviceOs, accountId and a fresh nonce into an inner object. It
     * logs that object, encrypts its text and posts an outer object that holds only the
     * ciphertext.
     */
    public void postEncryptedWithLog(String accountId, int deviceId, Double deviceOs, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        long now = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try{
            JSONObject jsonParent = new JSONObject();
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            // deviceOs is optional. When present, it is rounded to three places and sent as a
            // string, so 0.0625 is sent as "0.063" and 1.5 as "1.500". A NaN or infinite value
            // makes BigDecimal throw, and the catch below then skips the request.
            if(deviceOs != null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(deviceOs.doubleValue()).toString());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            // The nonce goes inside the plaintext before encryption, so two requests with
            // identical fields still encrypt different text.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());

            // Writes the unencrypted JSON to the verbose log, so the plain field values reach the
            // log. This step is the only difference from postEncryptedBasic, which builds the same
            // fields in the same order.
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());

            // Encryption runs on the serialized inner object. If it throws, the outer object is
            // never built and nothing is sent.
            String encryptedText = AESUtils.encrypt(json.toString());

            jsonParent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedText);
            // Uses NetRequest.builder with the stored context instead of the inherited
            // requestBuilder().
            NetRequest.builder(mContext)
                    .url(url)
                    .json(jsonParent)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        }catch (Exception e){
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1694698020369L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    
    /**
     * Same encrypt-and-wrap flow as postEncryptedWithLog, but with nine caller fields plus the
     * nonce. A null String argument drops its key, because org.json removes a key whose value is
     * null.
     */
    public void postEncryptedFull(String lotteryId, int playTypeCode, Double sellPrice, String poolId, Double dataSetCount, String deviceId, String userName, String ticketCount, String appCode, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener){
        long now = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try{
            JSONObject jsonParent = new JSONObject();
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), playTypeCode);
            // sellPrice is rounded to three places and sent as text, while dataSetCount below is
            // sent as a raw double. A server therefore sees the two numbers in different forms.
            if(sellPrice != null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(sellPrice.doubleValue()).toString());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), poolId);
            // org.json rejects NaN or infinite doubles with a JSONException. That exception is
            // caught below, so such a count sends nothing.
            if(dataSetCount != null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dataSetCount.doubleValue());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ticketCount);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appCode);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userName);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lotteryId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());

            // Logs the plaintext body before it is encrypted, as postEncryptedWithLog does.
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());

            String encryptedText = AESUtils.encrypt(json.toString());

            // The outer body carries only the ciphertext, so every other field is readable only
            // after decryption.
            jsonParent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedText);
            NetRequest.builder(mContext)
                    .url(url)
                    .json(jsonParent)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        }catch (Exception e){
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1694698020369L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Builds the same payload as postEncryptedWithLog from the same arguments, but skips the
     * verbose log.
     */
    public void postEncryptedBasic(String accountId, int deviceId, Double deviceOs, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        long now = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try{
            JSONObject jsonParent = new JSONObject();
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            if(deviceOs != null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(deviceOs.doubleValue()).toString());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());

            // Exceptions from encryption or from put end up in the catch below, and no request is
            // made.
            String encryptedText = AESUtils.encrypt(json.toString());

            jsonParent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedText);
            NetRequest.builder(mContext)
                    .url(url)
                    .json(jsonParent)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        }catch (Exception e){
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1694698020369L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    
    /**
     * Sends deviceId and accountId as a plain, unencrypted body through requestBuilder(). No nonce
     * is added.
     */
    public void postIntAndString(String accountId, int deviceId, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        long now = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try{

            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);

            requestBuilder().url(url)
                    .json(json)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        }catch (Exception e){
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1694698020369L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    
    /**
     * Plain single-field body, but sent through NetRequest.builder(mContext) like the encrypted
     * methods rather than through requestBuilder().
     */
    public void postStringDirect(String sanShengType, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        long now = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try{

            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sanShengType);
            NetRequest.builder(mContext)
                    .url(url)
                    .json(json)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        }catch (Exception e){
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1694698020369L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    
    /**
     * Sends accountId as the only field of a plain body. A null accountId leaves the object empty.
     */
    public void postStringBody(String accountId, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        long now = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try{

            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);

            requestBuilder().url(url)
                    .json(json)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        }catch (Exception e){
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1694698020369L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * new BigDecimal(double) keeps the exact binary value of the double, so HALF_UP rounding
     * applies to that stored value, not to a decimal literal. 2.0 becomes 2.000 and 0.0625 becomes
     * 0.063. NaN or infinity throws NumberFormatException to the caller.
     */
    public BigDecimal toScaledDecimal(double numVal) {
        long now = System.currentTimeMillis();
        BigDecimal bd = new BigDecimal(numVal);
        BigDecimal scaled = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1694698020369L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scaled;
    }

}
