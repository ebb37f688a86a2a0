/*
 * Holds a prepayment result as nine string fields behind plain accessors. orderString sits beside
 * the appId, partnerId, prepayId, package, nonceStr, timeStamp and sign group. Nothing here checks
 * which of them are filled, so callers must test for null. business_no travels with them
 * unchanged.
 */
package com.garreria.zjrnewapp.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 预支付结果
 */
public class PrePayResltModel extends BaseActModel {

    private String orderString;
    private String appId;
    private String partnerId;
    private String prepayId;
    @JSONField(name = "package")
    private String packageX;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    private String business_no;

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBusiness_no() {
        return business_no;
    }

    public void setBusiness_no(String business_no) {
        this.business_no = business_no;
    }
}
