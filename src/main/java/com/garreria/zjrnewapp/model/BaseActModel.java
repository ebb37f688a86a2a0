/*
 * Common base for response models: the other model classes extend it, so each instance carries
 * code and msg beside its own fields. No field has a default beyond Java's own, so code reads 0
 * and every String reads null until set.
 */
package com.garreria.zjrnewapp.model;

/**
 * Response envelope
 */
public class BaseActModel {

    /**
     * An int, so an unset code is 0 and cannot be told apart from a value of 0.
     */
    private int code;
    private String msg;
    /**
     * data is a single String here, while subclasses hold their structured content in their own
     * fields.
     */
    private String data;
    private String openid;
    /**
     * expires_in is kept as text, so any time arithmetic needs it parsed first.
     */
    private String expires_in;
    private String scope;
    private String refresh_token;
    private String access_token;
    private String unionid;
    private String nickname;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
