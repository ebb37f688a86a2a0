/*
 * Builds a GET request whose URL is the swapped base URL followed by URL-encoded key=value pairs,
 * first from the private parameters and then from the data map. The URL is fixed once, in the
 * constructor, by the static buildUrl.
 */
package com.garreria.zjrnewapp.http;

import android.content.Context;
import android.support.annotation.Nullable;

import com.garreria.zjrnewapp.config.UrlConfig;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.RequestModel;
import com.garreria.zjrnewapp.utils.JsonUtils;
import com.garreria.zjrnewapp.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class GetRequest<T extends BaseActModel> extends ApiRequest<T> {

	public GetRequest(@Nullable Context context, RequestModel requestModel, RequestCallback<T> callback) {
		// buildUrl runs before the fields are set and reads requestModel directly, so a null model
		// throws here.
		super(Method.GET, buildUrl(requestModel, true), callback.getErrorListener());
		this.listener = callback;
		this.context = context;
		this.requestModel = requestModel;
	}

	/*
	 * 拼接URL
	 */
	private static String buildUrl(RequestModel requestModel, boolean shouldLog) {
		// No "?" is added here; each pair ends in "&", e.g. {a=1, b=null} appends "a=1&b=&".
		StringBuilder url = new StringBuilder(UrlConfig.swapBaseUrl());

		Map<String, Object> data = requestModel.getData();
		Map<String, Object> priParams = requestModel.getPriParams();
		// With empty or null data the bare base URL is returned, even if private parameters exist.
		if (data != null && data.size() > 0) {
			try {
				if (priParams != null && priParams.size() > 0) {
					// The JSON copy is put into data as "params", so it appears again as a query
					// pair in the data loop below.
					data.put("params", JsonUtils.toJson(priParams));

					for (Map.Entry<String, Object> entry : priParams.entrySet()) {
						url.append(entry.getKey()).append("=");
						if (entry.getValue() != null) {
							url.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
						} else {
							url.append(URLEncoder.encode("", "UTF-8"));
						}
						url.append("&");
					}
				}

				for (Map.Entry<String, Object> entry : data.entrySet()) {
					url.append(entry.getKey()).append("=");
					if (entry.getValue() != null) {
						url.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
					} else {
						url.append(URLEncoder.encode("", "UTF-8"));
					}
					url.append("&");
				}

				String json = JsonUtils.toJson(data);
				if (shouldLog) {
					LogUtils.debug("params", json);
				}

				if (shouldLog) {
					LogUtils.debug("url", url.toString());
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return url.toString();
	}
}
