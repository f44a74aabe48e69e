/*
 * Gives one shared NetClient that builds a signed URL, collects name, account and from into a
 * parameter object, encrypts it and queues a cached JSON request. getInstance creates that client
 * lazily, and sendRequest returns the queued request wrapped in a NetRequest.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.basis.net.JsonRequest;
import com.syvetor.basis.net.NetClient;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/** API访问客户端 */
public class ApiClient extends NetClient {
	/**
	 * Volatile so that a thread reading it outside the lock sees a fully built client.
	 */
	private volatile static ApiClient instance = null;

	private ApiClient() {
		super(ApkInstaller.getContext());
	}

	public static ApiClient getInstance() {
		if (instance == null) {
			synchronized (ApiClient.class) {
				// Checked again inside the lock so that two threads that both saw null do not each
				// create a client.
				if (instance == null) {
					instance = new ApiClient();
				}
			}
		}
		return instance;
	}

	@Override
	protected String getBaseUrl() {

		return StringDecoder.decode(
				new byte[]{},
				new byte[]{}
		);
	}

	/**
	 * 组装加密参数并发送请求
	 *
	 * @param name
	 * @param account
	 * @param from
	 * @param listener
	 * @param errorListener
	 * @return 请求的封装
	 * @throws Exception
	 */
	public NetRequest sendRequest(String name,
								  String account,
								  int from,

								  Response.Listener<JSONObject> listener,
								  Response.ErrorListener errorListener) throws Exception {

		String url = NetUtils.sign(StringDecoder.decode(
				new byte[]{},
				new byte[]{}
		), getAppKey(), AppContext.getContext());
		JSONObject params = NetUtils.createParams(offsetCode);
		params.put(
				StringDecoder.decode(
						new byte[]{},
						new byte[]{}
				),
				name
		);
		params.put(
				StringDecoder.decode(
						new byte[]{},
						new byte[]{}
				),
				account
		);
		params.put(
				StringDecoder.decode(
						new byte[]{},
						new byte[]{}
				),
				from
		);

		// The whole params object is encrypted here, so every put above must finish before this
		// line.
		JsonRequest request = new JsonRequest(url, NetUtils.encrypt(params, AppContext.getContext()),
				listener, errorListener);
		request.setShouldCache(true);
		requestQueue.add(request);
		return NetRequest.create(request);
	}

}
