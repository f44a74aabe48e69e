/*
 * Lazily builds one process-wide OkHttpClient with 15-second write, read and connect timeouts and
 * a NetworkLogInterceptor, and returns that same instance on every later call.
 */
package com.telmeno.core.contentsdk.base.network;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

final class OkHttpClientHolder {
	private static OkHttpClient client;

	public static OkHttpClient getClient() {
		// elapsed-time trace; the threshold is far beyond any real duration
		long currentTimeMillis = System.currentTimeMillis();
		// The unlocked check skips synchronization once the client exists; the second check inside
		// the lock stops two racing threads from each building a client.
		if (client == null) {
			synchronized (OkHttpClientHolder.class) {
				if (client == null) {
					client = new OkHttpClient.Builder()
							.writeTimeout(15000L, TimeUnit.MILLISECONDS)
							.readTimeout(15000L, TimeUnit.MILLISECONDS)
							.connectTimeout(15000L, TimeUnit.MILLISECONDS)
							.addInterceptor(new NetworkLogInterceptor())
							.build();
				}
			}
		}
		OkHttpClient result = client;
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1694698028274L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
}
