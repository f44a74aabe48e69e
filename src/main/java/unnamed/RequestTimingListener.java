/*
 * Times each phase of an OkHttp call by passing its lifecycle events to TimerRegistry.
 * createFactory builds a fresh listener per Call, and callStart stores that call's request URL.
 * Every later hook uses the URL as the key for a start or end mark of a numbered phase: DNS,
 * connect, TLS, request headers, request body, response headers and response body. The call closes
 * with an end mark on success or a fallback mark on failure. The failure, acquisition and release
 * hooks record nothing.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An instance built by the factory serves a single Call, so its url field holds one call's key and
 * is not shared with other calls.
 */
public class RequestTimingListener extends EventListener {

    /**
     * The key for all of this call's marks, set in callStart; OkHttp fires callStart before any
     * other event of a call. Two calls to the same URL pass equal keys to the registry.
     */
    private String url;

    /**
     * Returns the factory to hand to OkHttpClient.Builder.eventListenerFactory. A factory is used
     * instead of one shared listener because url is per-call state, and concurrent calls would
     * overwrite it.
     */
    public static EventListener.Factory createFactory() {
        long _runTime = System.currentTimeMillis();

        EventListener.Factory factoryFactory = new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                long _runTime = System.currentTimeMillis();
                // A new listener per call keeps each call's url separate.
                RequestTimingListener listener = new RequestTimingListener();

                _runTime = System.currentTimeMillis() - _runTime;
                if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return listener;
            }
        };

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return factoryFactory;
    }

    /**
     * Captures the full URL string and records the overall start mark. callEnd or callFailed later
     * closes it.
     */
    @Override
    public void callStart(Call call) {
        long _runTime = System.currentTimeMillis();
        super.callStart(call);
        // 在请求开始时记录请求 URL 并标记开始时间
        url = call.request().url().toString();
        TimerRegistry.markStartTime(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 1 start -> dns 域名解析
    @Override
    public void dnsStart(Call call, String domainName) {
        long _runTime = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        // Phase 1 opens with the DNS lookup. OkHttp skips the DNS and connect events when it
        // reuses a pooled connection, so such calls get no marks for phases 1 to 3.
        TimerRegistry.markFirstStart(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 1 end -> dns 域名解析
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long _runTime = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        // Closes phase 1 once the lookup finishes; the address list is not recorded.
        TimerRegistry.markFirstEnd(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 2 start -> connect 建立连接
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long _runTime = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        // If a route fails and OkHttp tries another, connectStart fires again and this mark is set
        // again under the same key.
        TimerRegistry.markSecondStart(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 3 start -> Ssl 安全连接
    @Override
    public void secureConnectStart(Call call) {
        long _runTime = System.currentTimeMillis();
        super.secureConnectStart(call);
        // Phase 3 sits inside phase 2: OkHttp reports the TLS handshake between connectStart and
        // connectEnd, and only for HTTPS, so plain HTTP calls get no phase-3 marks.
        TimerRegistry.markThirdStart(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 3 end -> Ssl 安全连接
    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long _runTime = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.markThirdEnd(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 2 end -> connect 建立连接
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long _runTime = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Fires after the TLS step has ended, so the phase-2 span includes the phase-3 time.
        TimerRegistry.markSecondEnd(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only forwards to the base class. A failed attempt adds no mark, so phase 2 stays open unless
     * a later attempt reaches connectEnd.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long _runTime = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Connection acquisition and release are not timed; both hooks only call the base method.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long _runTime = System.currentTimeMillis();
        super.connectionAcquired(call, connection);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long _runTime = System.currentTimeMillis();
        super.connectionReleased(call, connection);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 4 start -> request 发送请求头信息
    @Override
    public void requestHeadersStart(Call call) {
        long _runTime = System.currentTimeMillis();
        super.requestHeadersStart(call);
        // Phase 4 covers writing the request headers; the Request passed to the end hook is not
        // inspected.
        TimerRegistry.markFourthStart(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 4 end -> request 发送请求头信息
    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long _runTime = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markFourthEnd(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 5 start -> request 发送请求体
    @Override
    public void requestBodyStart(Call call) {
        long _runTime = System.currentTimeMillis();
        super.requestBodyStart(call);
        // OkHttp fires the body events only for requests that carry a body, so a plain GET
        // normally leaves phase 5 unmarked.
        TimerRegistry.markFifthStart(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021038L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 5 end -> request 发送请求体
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long _runTime = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        // byteCount is dropped; only the time is kept.
        TimerRegistry.markFifthEnd(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021039L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 6 start -> response 接收响应头
    @Override
    public void responseHeadersStart(Call call) {
        long _runTime = System.currentTimeMillis();
        super.responseHeadersStart(call);
        // The gap between the end of the request phases and this mark covers waiting for the
        // server.
        TimerRegistry.markSixthStart(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021039L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 6 end -> response 接收响应头
    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long _runTime = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        // Status and headers of the Response are not recorded.
        TimerRegistry.markSixthEnd(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021039L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 7 start -> response 接收响应体
    @Override
    public void responseBodyStart(Call call) {
        long _runTime = System.currentTimeMillis();
        super.responseBodyStart(call);
        // Phase 7 opens when reading of the body starts, which may come well after the headers
        // arrived.
        TimerRegistry.markSeventhStart(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021039L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 7 end -> response 接收响应体
    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long _runTime = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        // If the body is never read to the end or closed, this mark and callEnd may never come.
        TimerRegistry.markSeventhEnd(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021039L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * OkHttp ends a call with either callEnd or callFailed, so each call gets exactly one of the
     * two closing marks.
     */
    @Override
    public void callEnd(Call call) {
        long _runTime = System.currentTimeMillis();
        super.callEnd(call);
        // 在请求结束时标记结束时间
        TimerRegistry.markEndMark(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021039L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long _runTime = System.currentTimeMillis();
        super.callFailed(call, ioe);
        // The fallback mark replaces the end mark. The IOException is not recorded, and any phase
        // open at the time of failure never gets its end mark.
        TimerRegistry.markFallbackMark(url);

        _runTime = System.currentTimeMillis() - _runTime;
        if(_runTime > 1694698021039L) {

System.out.println(_runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
