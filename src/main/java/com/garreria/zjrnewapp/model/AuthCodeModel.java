/*
 * Response model that adds an authorization code string and its expire value to BaseActModel.
 */
package com.garreria.zjrnewapp.model;

/**
 * 获取授权码model
 */
public class AuthCodeModel extends BaseActModel {

    /**
     * The field name starts with a capital letter, and only getAuthCode and setAuthCode read or
     * write it.
     */
    private String AuthCode;

    /**
     * 过期时间
     */
    private long expire;

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String authCode) {
        AuthCode = authCode;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }
}
