/*
 * Response model that adds an app key and an image host to BaseActModel.
 */
package com.garreria.zjrnewapp.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 初始化
 */
public class InitModel extends BaseActModel {
    /**
     * fastjson maps the JSON key app_key onto this field, and img_host is mapped the same way
     * below.
     */
    @JSONField(name="app_key")
    private String appKey;
    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getImgHost() {
        return imgHost;
    }

    public void setImgHost(String imgHost) {
        this.imgHost = imgHost;
    }

    @JSONField(name="img_host")
    private String imgHost;
}
