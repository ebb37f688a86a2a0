/*
 * Sends the request model as a multipart POST, to the swapped base URL or to a URL given by the
 * caller. getBody adds, in this order, the data map as text parts, the private parameters as text
 * parts, the keyed file map and the list of named files, then writes the entity and caches the
 * bytes. Later calls return the cache, so a resend carries the same body and boundary. On failure
 * the error goes to the base handler and the base body is returned without caching.
 */
package com.garreria.zjrnewapp.http;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.config.UrlConfig;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.RequestModel;
import com.garreria.zjrnewapp.utils.JsonUtils;
import com.garreria.zjrnewapp.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/*
 * 分段表单请求
 */
public class MultipartRequest<T extends BaseActModel> extends ApiRequest<T> {

    /**
     * One entity per request; parts accumulate in it, and the cached body is what prevents a
     * second call from adding them again.
     */
    private MultipartEntity entity;

    /**
     * The body written from the entity, kept so that a later read returns the same bytes.
     */
    private byte[] multipartBody;

    public MultipartRequest(@Nullable Context context, RequestModel requestModel, RequestCallback<T> callback) {
        super(Method.POST, UrlConfig.swapBaseUrl(), callback.getErrorListener());
        this.listener = callback;
        this.context = context;
        this.requestModel = requestModel;
        entity = new MultipartEntity();
    }

    /**
     * Same as the first constructor but posts to the given URL instead of the swapped base URL.
     */
    public MultipartRequest(@Nullable Context context, String url, RequestModel requestModel,
                            RequestCallback<T> callback) {
        super(Method.POST, url, callback.getErrorListener());
        this.listener = callback;
        this.context = context;
        this.requestModel = requestModel;
        entity = new MultipartEntity();
    }

    @Override
    public String getBodyContentType() {
        // The value includes the boundary generated by this entity, which must match the bytes
        // written in getBody.
        LogUtils.debug("getBodyContentType", entity.getContentType().getValue());
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Returns the bytes from the first successful build, so repeated reads neither add parts
        // again nor produce a new boundary.
        if (multipartBody != null) {
            return multipartBody;
        }
        byte[] result;
        if (requestModel != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Map<String, Object> data = requestModel.getData();
            Map<String, Object> priParams = requestModel.getPriParams();
            Map<String, File> dataFile = requestModel.getDataFile();
            List<RequestModel.MultiFile> multiFiles = requestModel.getMultiFile();
            try {
                if (data != null && data.size() > 0) {//1接口参数
                    for (Map.Entry<String, Object> entry : data.entrySet()) {
                        // A null data value becomes an empty text part instead of throwing.
                        if (entry.getValue() != null) {
                            entity.addPart(entry.getKey(), new StringBody(entry.getValue().toString(),
                                    Charset.forName("UTF-8")));
                        } else {
                            entity.addPart(entry.getKey(), new StringBody("",
                                    Charset.forName("UTF-8")));
                        }
                    }

                    LogUtils.debug("params", data);
                }


                if (priParams != null && priParams.size() > 0) {//1接口参数
                    JsonUtils.toJson(priParams);
                    LogUtils.debug("commit params", priParams);

                    // Keys outside the three named below are sent as toString text, so a null
                    // value among them throws and ends in the catch.
                    for (Map.Entry<String, Object> entry : priParams.entrySet()) {
                        //order_remark、order_delivery_time、item 以json形式提交
                        if ("order_remark".equals(entry.getKey())) {
                            LogUtils.debug(entry.getKey(), entry.getValue().toString());
                            LogUtils.debug(entry.getKey() + "json", JsonUtils.toJson(entry.getValue()).toString());
                            // JsonUtils turns a map or list value into one JSON text part, e.g. a
                            // list of items becomes a single "item" part holding a JSON array.
                            entity.addPart(entry.getKey(), new StringBody(JsonUtils.toJson(entry.getValue()),
                                    Charset.forName("UTF-8")));
                        } else if ("order_delivery_time".equals(entry.getKey())) {
                            LogUtils.debug(entry.getKey(), entry.getValue());
                            LogUtils.debug(entry.getKey() + "json", JsonUtils.toJson(entry.getValue()));
                            entity.addPart(entry.getKey(), new StringBody(JsonUtils.toJson(entry.getValue()),
                                    Charset.forName("UTF-8")));
                        } else if ("item".equals(entry.getKey())) {
                            LogUtils.debug(entry.getKey(), entry.getValue());
                            LogUtils.debug(entry.getKey() + "json", JsonUtils.toJson(entry.getValue()));
                            entity.addPart(entry.getKey(), new StringBody(JsonUtils.toJson(entry.getValue()),
                                    Charset.forName("UTF-8")));
                        } else {
                            entity.addPart(entry.getKey(), new StringBody(entry.getValue().toString(),
                                    Charset.forName("UTF-8")));
                        }
                    }
                }

                if (dataFile != null && dataFile.size() > 0) {
                    for (Map.Entry<String, File> entry : dataFile.entrySet()) {
                        // Each file is sent under its map key as field name, so this map gives at
                        // most one file per name.
                        entity.addPart(entry.getKey(), new FileBody(entry.getValue()));
                    }
                }

                // A list, unlike the map, allows the same key more than once, e.g. two files both
                // sent under "images".
                if (multiFiles != null && multiFiles.size() > 0) {
                    for (int i = 0; i < multiFiles.size(); i++) {
                        entity.addPart(multiFiles.get(i).getKey(), new FileBody(multiFiles.get(i).getFile()));
                    }
                }

                entity.writeTo(bos);
                result = bos.toByteArray();
                // Cached only after writing succeeded; the catch path leaves the cache null.
                multipartBody = result;
            } catch (Exception e) {
                VolleyError volleyError = new VolleyError(e);
                super.handleVolleyError(volleyError);
                // Exceptions from building or writing are wrapped and passed to the base handler,
                // and the base body is sent instead.
                result = super.getBody();
            }finally {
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
