/*
 * Uploads files as a multipart POST to the upload URL. getBody adds each private parameter as a
 * UTF-8 text part and each file-map entry as a file part under its key, then writes the entity to
 * a byte array. The partsAdded flag stops the parts from being added again when getBody runs more
 * than once, so later calls only serialize the same entity again. A failure is reported to the
 * base handler, and the base body is returned instead.
 */
package com.garreria.zjrnewapp.http;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.config.UrlConfig;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.RequestModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 文件上传
 */

public class MultipartFileRequest<T extends BaseActModel> extends ApiRequest<T> {
    /**
     * Parts build up in this single entity across calls, and getBodyContentType reads its
     * boundary, which must match the bytes getBody writes.
     */
    private MultipartEntity entity;
    /**
     * Becomes true once both add loops have finished without throwing; after that getBody only
     * writes the entity again.
     */
    private boolean partsAdded;

    public MultipartFileRequest(@Nullable Context context, RequestModel req, RequestCallback<T> callback) {
        super(Method.POST, UrlConfig.uploadFilesUrl, callback.getErrorListener());
        this.listener = callback;
        this.context = context;
        this.requestModel = req;
        this.entity = new MultipartEntity();
    }

    @Override
    public String getBodyContentType() {
        return this.entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] result;
        if (this.requestModel != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            this.requestModel.getData();
            Map<String, Object> priParams = this.requestModel.getPriParams();
            Map<String, File> dataFile = this.requestModel.getDataFile();

            try {
                if (!this.partsAdded && priParams != null && priParams.size() > 0) {
                    for (Map.Entry<String, Object> entry : priParams.entrySet()) {
                        // A null value throws on toString; the exception lands in the catch and
                        // the base body is sent instead.
                        this.entity.addPart(entry.getKey(), new StringBody(entry.getValue().toString(),
                                Charset.forName("UTF-8")));
                    }
                }

                if (!this.partsAdded && dataFile != null && dataFile.size() > 0) {
                    if (dataFile.size() > 0) {
                        for (Map.Entry<String, File> entry : dataFile.entrySet()) {
                            this.entity.addPart(entry.getKey(), new FileBody(entry.getValue()));
                        }
                    } else {
                        Iterator<Map.Entry<String, File>> it = dataFile.entrySet().iterator();

                        String newKey = "image0";
                        this.entity.addPart(newKey, new FileBody(it.next().getValue()));
                    }
                }

                // Set before writing, so even if writeTo fails a later call does not add the parts
                // a second time.
                this.partsAdded = true;
                this.entity.writeTo(bos);
                result = bos.toByteArray();
            } catch (Exception e) {
                // File and encoding errors are wrapped and passed to the base handler before the
                // base body is used.
                VolleyError volleyError = new VolleyError(e);
                super.handleVolleyError(volleyError);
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
