/*
 * Uses the same signed GET scheme as EncryptedRequest, but the request JSON is only URL-encoded,
 * not encrypted. The constructor always passes true for isDebug, so the params and the final URL
 * are always logged.
 */
package com.garreria.zjrnewapp.http;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.garreria.zjrnewapp.config.UrlConfig;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.RequestModel;
import com.garreria.zjrnewapp.utils.HashUtil;
import com.garreria.zjrnewapp.utils.JsonUtils;
import com.garreria.zjrnewapp.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SignedGetRequest<T extends BaseActModel> extends ApiRequest<T> {
	public SignedGetRequest(@Nullable Context context, RequestModel requestModel, RequestCallback<T> callback) {
		super(Method.GET, buildSignedUrl(requestModel,true), callback.getErrorListener());
		this.listener = callback;
		this.context = context;
		this.requestModel = requestModel;
	}

	/**
	 * Static so it can run inside the super constructor call. An empty or null data map yields the
	 * bare base URL; otherwise the caller's data map gains a "params" entry holding the secondary
	 * params as JSON.
	 */
	private static String buildSignedUrl(RequestModel requestModel, boolean isDebug) {
		StringBuilder finalUrl = new StringBuilder(UrlConfig.swapBaseUrl());
		Map<String, Object> priMap = requestModel.getData();
		Map<String, Object> secMap = requestModel.getPriParams();

		try {
			if(priMap != null && priMap.size() > 0) {
				if(secMap != null && secMap.size() > 0) {
					priMap.put("params", JsonUtils.toJson(secMap));
				}
				String priJson = JsonUtils.toJson(priMap);

				if(isDebug){
					LogUtils.debug("params", priJson);
				}

				// The plain JSON is sent, so {"a":1} becomes %7B%22a%22%3A1%7D.
				String priUrl = URLEncoder.encode(priJson, "UTF-8");
				String serverVersion = requestModel.getServerVersion();
				Map<String, String> priMap1 = new HashMap<>();
				priMap1.put("request", priUrl);
				priMap1.put("_v", serverVersion);
				priMap1.put("_t", String.valueOf(System.currentTimeMillis()/1000));
				StringBuilder signBuilder = new StringBuilder();
				// The sign input is key=encoded value& per secondary param in map order, plus the
				// sign key and _t, e.g. "id=5&YOUR_SIGN_KEY=1234"; with no params it starts with
				// '&'.
				if(secMap != null && secMap.size() > 0) {
					Set<Map.Entry<String, Object>> secSet = secMap.entrySet();
					for (Map.Entry<String, Object> param : secSet) {
						signBuilder.append(param.getKey());
						signBuilder.append("=");
						signBuilder.append(URLEncoder.encode(param.getValue().toString(), "UTF-8"));
						signBuilder.append("&");
					}
				}

				if(TextUtils.isEmpty(signBuilder.toString())){
					signBuilder.append("&");
				}

				signBuilder.append("YOUR_SIGN_KEY").append("=").append(priMap1.get("_t"));
				String signedVal = signBuilder.toString();

				// URLEncoder leaves '*' unencoded, so it is escaped as %2A before hashing.
				if(signedVal != null && signedVal.contains("*")){
					signedVal = signedVal.replace("*","%2A");
				}

				// The uppercased hash joins request, _v and _t, which are appended in HashMap
				// order with a trailing '&'.
				priMap1.put("sign", HashUtil.hash(signedVal).toUpperCase());
				Set<Map.Entry<String, String>> secSet1 = priMap1.entrySet();
				for(Map.Entry<String, String> param : secSet1) {
					finalUrl.append(param.getKey());
					finalUrl.append("=");
					finalUrl.append(param.getValue());
					finalUrl.append("&");
				}
				if(isDebug) {
					LogUtils.debug("url", finalUrl.toString());
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return finalUrl.toString();
	}
}
