/*
 * Builds a PUT request to the swapped base URL whose form fields hold the request data as an
 * AES-encrypted JSON string, a server version, a timestamp in seconds and a hash signature.
 * getParams nests the private parameters into the data as JSON, encrypts the result, then signs a
 * query-style string made from the private parameters and the timestamp. Missing or empty data, or
 * any exception along the way, falls back to the base class's parameters.
 */
package com.garreria.zjrnewapp.http;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.config.UrlConfig;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.RequestModel;
import com.garreria.zjrnewapp.utils.AESUtil;
import com.garreria.zjrnewapp.utils.HashUtil;
import com.garreria.zjrnewapp.utils.JsonUtils;
import com.garreria.zjrnewapp.utils.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 加密请求
 *
 */

public class EncryptedPostRequest<T extends BaseActModel> extends ApiRequest<T> {

    /**
     * Sent as PUT. The fields are sent through getParams rather than a custom body.
     */
    public EncryptedPostRequest(@Nullable Context context, RequestModel requestModel,
                                RequestCallback<T> callback) {
        super(Method.PUT, UrlConfig.swapBaseUrl(), callback.getErrorListener());
        this.listener = callback;
        this.context = context;
        this.requestModel = requestModel;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> result;
        if (requestModel != null) {
            Map<String, Object> data = requestModel.getData();
            Map<String, Object> priParams = requestModel.getPriParams();
            if (data != null && data.size() > 0) {
                try {
                    if (priParams != null && priParams.size() > 0) {
                        // The private parameters are stored in the model's own data map under
                        // "params" as one JSON string, so they are encrypted together with the
                        // data.
                        data.put("params", JsonUtils.toJson(priParams));
                    }

                    String json = JsonUtils.toJson(data);
                    LogUtils.debug("params", json);

                    String str = AESUtil.encrypt(json);

                    String version = requestModel.getServerVersion();

                    Map<String, String> params = new HashMap<>();
                    params.put("request", str);
                    params.put("_v", version);
                    // Whole seconds, e.g. 5250 ms gives "5"; the same string is reused in the
                    // signature, and each call to getParams computes a new timestamp and
                    // signature.
                    params.put("_t", String.valueOf(System.currentTimeMillis() / 1000));

                    StringBuilder builder = new StringBuilder();
                    if (priParams != null && priParams.size() > 0) {

                        // Pairs follow map iteration order as key=URL-encoded value plus "&"; a
                        // null value throws here and ends in the catch below.
                        for (Map.Entry<String, Object> entry : priParams.entrySet()) {
                            builder.append(entry.getKey()).append("=");
                            builder.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
                            builder.append("&");
                        }
                    }

                    // Without private parameters the builder is empty, so the string becomes
                    // "&YOUR_SIGN_KEY=<t>"; otherwise the last entry's trailing "&" separates it.
                    if (TextUtils.isEmpty(builder.toString())) {
                        builder.append("&");
                    }
                    builder.append("YOUR_SIGN_KEY").append("=").append(params.get("_t"));

                    String signParam = builder.toString();

                    String sign;
                    // URLEncoder leaves "*" as is, so it is escaped by hand before hashing, e.g.
                    // "q=a*b&" becomes "q=a%2Ab&".
                    if (signParam != null && signParam.contains("*")) {
                        sign = signParam.replace("*", "%2A");
                    } else {
                        sign = signParam;
                    }

                    // Upper-cased here, whereas SignedMultipartRequest lower-cases its signature.
                    sign = HashUtil.hash(sign).toUpperCase();

                    params.put("sign", sign);

                    LogUtils.debug("commit params", params);

                    return params;
                } catch (Exception e) {
                    // Encoding, encryption and null-value failures are wrapped and passed to the
                    // base handler, and the base parameters are returned instead.
                    VolleyError volleyError = new VolleyError(e);
                    super.handleVolleyError(volleyError);
                    result = super.getParams();
                    return result;
                }
            }
        }

        result = super.getParams();
        return result;
    }
}
