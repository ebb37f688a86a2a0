/*
 * Persists the user's record locally through greenDAO so that identity, session and location data
 * survive between launches. A row bundles three identifiers (uid, userId, supplier_id), the token
 * and login fields, shop details, and the city as both an int cityId and a cityName. It also holds
 * a proviceId, a free-text city and street, and a latitude/longitude pair. greenDAO builds rows
 * through the seventeen-argument constructor in field order and writes them back through the
 * setters. Any new column must therefore be added to the field list, that constructor and an
 * accessor pair together.
 */
package com.garreria.zjrnewapp.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Local user
 */
@Entity
public class LocalUserModel {

    /**
     * Autoincrement key. Leaving it null on insert lets greenDAO number the row, and an instance
     * that keeps its id updates that same row.
     */
    @Id(autoincrement = true)
    private Long id;
    private String uid;
    private String userId;
    private String supplier_id;
    private String token;
    private String phone;
    private String accounts;
    private String pwd;
    private String shopName;
    /**
     * is_staff is text, not a boolean, so callers compare it as a string.
     */
    private String is_staff;
    /**
     * cityId is an int and reads 0 until set. cityName and city are separate strings and are not
     * derived from it.
     */
    private int cityId;
    private String cityName;
    private int proviceId;
    private String city;
    private String street;
    /**
     * Both coordinates are 0.0 until set, and the class keeps no flag saying whether a location
     * was ever stored.
     */
    private double latitude;
    private double longitude;

    /**
     * Arguments follow the field declaration order exactly. Neighbours share types (uid, userId,
     * supplier_id and token are all strings, and latitude and longitude are both doubles), so
     * swapping two still compiles.
     */
    public LocalUserModel(Long id, String uid, String userId, String supplier_id, String token, String phone, String accounts, String pwd, String shopName, String is_staff, int cityId, String cityName, int proviceId, String city, String street, double latitude, double longitude) {
        this.id = id;
        this.uid = uid;
        this.userId = userId;
        this.supplier_id = supplier_id;
        this.token = token;
        this.phone = phone;
        this.accounts = accounts;
        this.pwd = pwd;
        this.shopName = shopName;
        this.is_staff = is_staff;
        this.cityId = cityId;
        this.cityName = cityName;
        this.proviceId = proviceId;
        this.city = city;
        this.street = street;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LocalUserModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getIs_staff() {
        return is_staff;
    }

    public void setIs_staff(String is_staff) {
        this.is_staff = is_staff;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getProviceId() {
        return proviceId;
    }

    public void setProviceId(int proviceId) {
        this.proviceId = proviceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
