/*
 * Result of a login: status, user_id, supplier_id and token as strings, plus the user's cities in
 * city_list as UserCityModel entries. There are only setters and getters with no checks, so every
 * field is null until set.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 登录用户
 */
public class UserModel extends BaseActModel {

    private String status;
    private String user_id;
    private String supplier_id;
    private String token;
    /**
     * Entries are of the same type as UserCityModel's lists, so one city entry type serves both
     * responses.
     */
    private List<UserCityModel> city_list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<UserCityModel> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<UserCityModel> city_list) {
        this.city_list = city_list;
    }
}
