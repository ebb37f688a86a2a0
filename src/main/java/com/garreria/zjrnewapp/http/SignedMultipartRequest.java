/*
 * Sends a signed multipart POST to the swapped base URL or a given URL. The data map, with the
 * private parameters nested as JSON under "params", goes unencrypted as JSON text in a "request"
 * part next to a version, a timestamp in seconds and a lower-case signature. File parts from the
 * file map and the named-file list follow. The body is cached after the first successful build, so
 * later reads return identical bytes; a failure goes to the base handler and the base body is
 * returned.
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
import com.garreria.zjrnewapp.utils.HashUtil;
import com.garreria.zjrnewapp.utils.JsonUtils;
import com.garreria.zjrnewapp.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 带文件的分段请求
 *
 */

public class SignedMultipartRequest<T extends BaseActModel> extends ApiRequest<T> {

    private MultipartEntity entity;

    /**
     * Bytes from the first successful build; while null, getBody builds the body again from the
     * model.
     */
    private byte[] builtBody;

    public SignedMultipartRequest(@Nullable Context context, RequestModel requestModel, RequestCallback<T> callback) {
        super(Method.POST, UrlConfig.swapBaseUrl(), callback.getErrorListener());
        this.listener = callback;
        this.context = context;
        this.requestModel = requestModel;
        entity = new MultipartEntity();
    }

    /**
     * Same as the first constructor but posts to the given URL.
     */
    public SignedMultipartRequest(@Nullable Context context, String url, RequestModel requestModel,
                                  RequestCallback<T> callback) {
        super(Method.POST, url, callback.getErrorListener());
        this.listener = callback;
        this.context = context;
        this.requestModel = requestModel;
        entity = new MultipartEntity();
    }

    @Override
    public String getBodyContentType() {
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (builtBody != null) {
            return builtBody;
        }
        byte[] result;
        if (requestModel != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Map<String, Object> data = requestModel.getData();
            Map<String, Object> priParams = requestModel.getPriParams();
            Map<String, File> dataFile = requestModel.getDataFile();
            List<RequestModel.MultiFile> multiFiles = requestModel.getMultiFile();
            try {
                if (data != null && data.size() > 0) {
                    if (priParams != null && priParams.size() > 0) {
                        // This writes into the model's own data map, so "params" also ends up
                        // inside the JSON sent as "request".
                        data.put("params", JsonUtils.toJson(priParams));
                    }

                    String json = JsonUtils.toJson(data);
                    LogUtils.debug("params", json);

                    String version = requestModel.getServerVersion();

                    Map<String, String> params = new HashMap<>();
                    // The JSON is sent as plain text, unlike EncryptedPostRequest, which encrypts
                    // it first.
                    params.put("request", json);
                    params.put("_v", version);
                    // Whole seconds, e.g. 5250 ms gives "5"; the same string is appended to the
                    // signature string below.
                    params.put("_t", String.valueOf(System.currentTimeMillis() / 1000));

                    StringBuilder builder = new StringBuilder();
                    if (priParams != null && priParams.size() > 0) {

                        for (Map.Entry<String, Object> entry : priParams.entrySet()) {
                            builder.append(entry.getKey()).append("=");
                            // A null private value throws on toString and sends control to the
                            // catch.
                            builder.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
                            builder.append("&");
                        }
                    }

                    // With no private parameters the signed string becomes "&YOUR_SIGN_KEY=<t>";
                    // otherwise the last entry's "&" acts as separator.
                    if (TextUtils.isEmpty(builder.toString())) {
                        builder.append("&");
                    }
                    builder.append("YOUR_SIGN_KEY").append("=").append(params.get("_t"));

                    String signParam = builder.toString();

                    String sign;
                    // URLEncoder leaves "*" unescaped, so it is replaced by "%2A" before hashing,
                    // e.g. "a=x*y&" becomes "a=x%2Ay&".
                    if (signParam != null && signParam.contains("*")) {
                        sign = signParam.replace("*", "%2A");
                    } else {
                        sign = signParam;
                    }

                    // Lower-cased, whereas EncryptedPostRequest upper-cases its signature.
                    sign = HashUtil.hash(sign).toLowerCase();

                    params.put("sign", sign);

                    LogUtils.debug("commit params", params);

                    Set<Map.Entry<String, String>> entrySet = params.entrySet();

                    // The four fields request, _v, _t and sign each become a UTF-8 text part;
                    // HashMap leaves their order unspecified.
                    for (Map.Entry<String, String> entry : entrySet) {
                        entity.addPart(entry.getKey(), new StringBody(entry.getValue(),
                                Charset.forName("UTF-8")));
                    }
                }

                // File parts are added even when data is empty, in which case none of the signed
                // fields are sent.
                if (dataFile != null && dataFile.size() > 0) {
                    for (Map.Entry<String, File> entry : dataFile.entrySet()) {
                        entity.addPart(entry.getKey(), new FileBody(entry.getValue()));
                    }
                }

                // A list allows the same key more than once, so several files can share one field
                // name.
                if (multiFiles != null && multiFiles.size() > 0) {
                    for (int i = 0; i < multiFiles.size(); i++) {
                        entity.addPart(multiFiles.get(i).getKey(), new FileBody(multiFiles.get(i).getFile()));
                    }
                }

                entity.writeTo(bos);
                result = bos.toByteArray();
                // Cached only after writing succeeded; on the catch path the cache stays null.
                builtBody = result;
            } catch (Exception e) {
                // Errors from encoding, building or writing are wrapped and passed to the base
                // handler, and the base body is sent instead.
                VolleyError volleyError = new VolleyError(e);
                super.handleVolleyError(volleyError);
                result = super.getBody();
            } finally {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else {
            result = super.getBody();
        }

        return result;
    }
}
