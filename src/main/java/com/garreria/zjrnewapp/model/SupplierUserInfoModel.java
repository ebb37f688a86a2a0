/*
 * Holds a supplier user's profile, with plain accessors over id, mobile, service phone, shop name,
 * logo, avatar, nickname, and login details. The nickname accessors override ones in BaseActModel
 * and use this class's own field.
 */
package com.garreria.zjrnewapp.model;

/**
 * Description 供应商用户信息
 */

public class SupplierUserInfoModel extends BaseActModel {

    private int users_id;
    private String mobile;
    /**
     * create_time is an int, so a value too large for an int cannot be held here.
     */
    private int create_time;
    private String service_tel;

    private String nickname;
    private String shop_logo;
    private String login_ip;
    /**
     * Typed as Object, so whatever value is assigned is kept as it is. Callers must check its
     * runtime type before using it as a number or a string.
     */
    private Object login_time;

    private String shop_name;   //店名
    private String head_img;   //头像

    public int getUsers_id() {
        return users_id;
    }

    public void setUsers_id(int users_id) {
        this.users_id = users_id;
    }

    /**
     * This overrides the superclass getter and returns this class's own nickname field, so any
     * nickname field in BaseActModel is not what callers read through this type.
     */
    @Override
    public String getNickname() {
        return nickname;
    }

    /**
     * This writes only this class's own field, and any superclass nickname field is left
     * untouched.
     */
    @Override
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getLogin_ip() {
        return login_ip;
    }

    public void setLogin_ip(String login_ip) {
        this.login_ip = login_ip;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public Object getLogin_time() {
        return login_time;
    }

    public void setLogin_time(Object login_time) {
        this.login_time = login_time;
    }

    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
