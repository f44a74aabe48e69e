/*
 * Logs each HTTP exchange that passes through the OkHttp chain and may rewrite one request header
 * before sending. intercept reads a header holding JSON, drops one field from it if present, and
 * forwards the rebuilt request, or the original one if nothing changed or parsing failed. Before
 * proceeding it logs the original request, and after the response arrives it logs request and
 * response together. The body readers turn request and response bodies into text for those log
 * lines without using up the response body that the caller reads later.
 */
package com.telmeno.core.contentsdk.base.network;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志拦截器。
 */
final class NetworkLogInterceptor implements Interceptor {

    /**
     * Only the request sent on is ever rewritten; both log calls receive originRequest, so logged
     * headers show the value from before the field was removed.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        long startAt = System.currentTimeMillis();
        Request originRequest = chain.request();

        // 若请求头中的JSON包含指定字段，则移除字段并以新的请求头重建请求。
        Headers headers = originRequest.headers();
        // A missing or empty header still gets parsed below, from a fixed fallback string, so a
        // request with no such header follows the same path as one whose JSON lacks the field.
        String headerValue = headers.get(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        Request newRequest = null;
        try {
            JSONObject jsonObject = new JSONObject(headerValue == null || headerValue.isEmpty() ? StringDecoder
                    .decode(new byte[]{}, new byte[]{}) : headerValue);
            if (jsonObject.has(StringDecoder
                    .decode(new byte[]{}, new byte[]{}))) {
                jsonObject.remove(StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
                // set replaces every existing value of that header name with the re-serialized
                // JSON, so the rebuilt request carries exactly one copy.
                Headers newHeaders = headers.newBuilder().set(StringDecoder
                        .decode(new byte[]{}, new byte[]{}), jsonObject.toString()).build();
                newRequest = originRequest.newBuilder()
                        .headers(newHeaders)
                        .build();
            }
        } catch (JSONException e) {
            // A parse failure is only logged; newRequest stays null and the original request goes
            // out unchanged.
            DebugLog.logException(StringDecoder
                    .decode(new byte[]{}, new byte[]{}), e);
        }

        if (newRequest == null) {
            newRequest = originRequest;
        }

        logRequest(originRequest);
        // Logging the request before proceed keeps its entry in the log even when the call throws
        // and logExchange is never reached.
        Response response = chain.proceed(newRequest);
        logExchange(originRequest, response);
        long duration = System.currentTimeMillis() - startAt;
        // The elapsed time is printed to standard output only when it exceeds this fixed
        // threshold; the same check closes every method here, including each early return.
        if (duration > 1694698028275L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }

        return response;
    }

    private void logExchange(Request originRequest, Response response) {
        long startAt = System.currentTimeMillis();
        // With debug logging off the method returns before reading any body, so the response body
        // is left untouched.
        if (!DebugLog.isDebugEnabled()) {
            long duration = System.currentTimeMillis() - startAt;
            if (duration > 1694698028275L) {
                System.out.println(duration + StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        HttpUrl url = originRequest.url();
        String appKey = originRequest.header(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        String requestMethod = originRequest.method();
        String requestBody = readRequestBody(originRequest.body());
        // readResponseBody works on a clone of the buffered data, so the body handed back to the
        // caller can still be read in full.
        String responseBody = readResponseBody(response.body());
        String tag = StringDecoder
                .decode(new byte[]{}, new byte[]{});
        DebugLog.logDebug(tag,
                StringDecoder
                .decode(new byte[]{}, new byte[]{}) + requestMethod + StringDecoder
                .decode(new byte[]{}, new byte[]{}) + url + StringDecoder
                .decode(new byte[]{}, new byte[]{}) + appKey + StringDecoder
                .decode(new byte[]{}, new byte[]{}) + requestBody + StringDecoder
                .decode(new byte[]{}, new byte[]{}) + responseBody + StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1694698028275L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logRequest(Request originRequest) {
        long startAt = System.currentTimeMillis();
        // Logs method, URL, one header and request body before the call; with debug off, nothing
        // is read or written.
        if (!DebugLog.isDebugEnabled()) {
            long duration = System.currentTimeMillis() - startAt;
            if (duration > 1694698028275L) {
                System.out.println(duration + StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        HttpUrl url = originRequest.url();
        String appKey = originRequest.header(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        String requestMethod = originRequest.method();
        String requestBody = readRequestBody(originRequest.body());
        String tag = StringDecoder
                .decode(new byte[]{}, new byte[]{});
        DebugLog.logDebug(tag,
                StringDecoder
                .decode(new byte[]{}, new byte[]{}) + requestMethod + StringDecoder
                .decode(new byte[]{}, new byte[]{}) + url + StringDecoder
                .decode(new byte[]{}, new byte[]{}) + appKey + StringDecoder
                .decode(new byte[]{}, new byte[]{}) + requestBody + StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1694698028275L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the body as text, or an empty string for a null body.
     */
    private String readRequestBody(final RequestBody request) {
        long startAt = System.currentTimeMillis();
        if (request == null) {
            long duration = System.currentTimeMillis() - startAt;
            if (duration > 1694698028275L) {
                System.out.println(duration + StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        final Buffer buffer = new Buffer();
        Charset charset = null;
        try {
            // writeTo copies the body into a fresh local Buffer; if it fails partway, whatever was
            // written so far is still decoded below.
            request.writeTo(buffer);
        } catch (IOException e) {
            DebugLog.logException(StringDecoder
                    .decode(new byte[]{}, new byte[]{}), e);
        }
        MediaType contentType = request.contentType();
        if (contentType != null) {
            // charset(UTF_8) already falls back to UTF-8 when the media type names no charset, so
            // the null check at readString only covers a missing content type.
            charset = contentType.charset(StandardCharsets.UTF_8);
        }
        String result = buffer.readString(charset == null ? StandardCharsets.UTF_8 : charset);
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1694698028275L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the response body as text without consuming it, or an empty string for a null or
     * zero-length body.
     */
    private String readResponseBody(final ResponseBody body) {
        long startAt = System.currentTimeMillis();
        if (body == null) {
            long duration = System.currentTimeMillis() - startAt;
            if (duration > 1694698028275L) {
                System.out.println(duration + StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        final BufferedSource source = body.source();
        // contentLength is -1 when the length is unknown, for example with chunked transfer, so
        // such bodies are still read; only an explicit 0 takes the early return.
        final long contentLength = body.contentLength();
        try {
            // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's buffer; an
            // IOException is ignored, so a body cut short is logged with only the bytes that
            // arrived.
            source.request(Long.MAX_VALUE);
        } catch (IOException ignore) {
        }
        Buffer buffer = source.getBuffer();
        Charset charset = null;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8);
        }
        if (contentLength == 0) {
            long duration = System.currentTimeMillis() - startAt;
            if (duration > 1694698028275L) {
                System.out.println(duration + StringDecoder
                        .decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Reading from a clone leaves the original buffer intact. With a 120-byte body, the clone
        // yields those 120 bytes as a string while the source still holds all 120 for the caller.
        String result = buffer.clone().readString(charset == null ? StandardCharsets.UTF_8 : charset);
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1694698028275L) {
            System.out.println(duration + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
