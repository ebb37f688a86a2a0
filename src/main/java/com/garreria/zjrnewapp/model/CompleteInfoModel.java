/*
 * Gathers one merchant's profile: identity fields, business registration, region ids and names,
 * address and coordinates, delivery hours, contact details, and two lists of types and scopes. All
 * values are stored and returned unchanged with no cross-field checks, so province_id, city_id and
 * area_id, for example, need not match city_name and area_name.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Supplier info
 */
public class CompleteInfoModel extends BaseActModel {

    /**
     * The ID_ fields are stored as given; this class neither checks the format of ID_number nor
     * requires both ID_card_p and ID_card_a.
     */
    private String ID_name;
    private String ID_number;
    private String ID_card_p;
    private String ID_card_a;
    private String merchant_name;
    private String business_code;
    private String business_license;
    /**
     * Region ids are Strings here but ints in CityModel.ListBean, so comparing the two needs a
     * conversion; a null id stays null.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    /**
     * address and addr are two separate fields; setting one leaves the other untouched.
     */
    private String address;
    private String addr;
    /**
     * is_invoice is a String flag, so testing it needs a string comparison and a null guard.
     */
    private String is_invoice;
    /**
     * registered_capital is text, so a numeric comparison needs it parsed first.
     */
    private String registered_capital;
    /**
     * The delivery start and end times are Strings with no ordering check, so nothing stops an end
     * time earlier than the start.
     */
    private String delivery_start_time;
    private String delivery_end_time;
    private String payment_type;
    private String city_name;
    private String area_name;
    /**
     * Coordinates are text, the same type PoiAddressBean returns, so a searched place's values can
     * be set here without conversion.
     */
    private String longitude;
    private String latitude;
    private String shop_name;
    private String contact;
    private String contact_phone;
    /**
     * distance is a String, not a number, so any comparison between merchants needs it parsed
     * first.
     */
    private String distance;
    /**
     * house_number is kept apart from address and addr, and nothing here joins them.
     */
    private String house_number;
    /**
     * shop_type reuses ShopTypeModel.ListBean and business_scope holds BusinessScopeModel items;
     * both lists are null until their setters run.
     */
    private List<ShopTypeModel.ListBean> shop_type;
    private List<BusinessScopeModel> business_scope;

    public String getID_name() {
        return ID_name;
    }

    public void setID_name(String ID_name) {
        this.ID_name = ID_name;
    }

    public String getID_number() {
        return ID_number;
    }

    public void setID_number(String ID_number) {
        this.ID_number = ID_number;
    }

    public String getID_card_p() {
        return ID_card_p;
    }

    public void setID_card_p(String ID_card_p) {
        this.ID_card_p = ID_card_p;
    }

    public String getID_card_a() {
        return ID_card_a;
    }

    public void setID_card_a(String ID_card_a) {
        this.ID_card_a = ID_card_a;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getBusiness_code() {
        return business_code;
    }

    public void setBusiness_code(String business_code) {
        this.business_code = business_code;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(String is_invoice) {
        this.is_invoice = is_invoice;
    }

    public String getRegistered_capital() {
        return registered_capital;
    }

    public void setRegistered_capital(String registered_capital) {
        this.registered_capital = registered_capital;
    }

    public String getDelivery_start_time() {
        return delivery_start_time;
    }

    public void setDelivery_start_time(String delivery_start_time) {
        this.delivery_start_time = delivery_start_time;
    }

    public String getDelivery_end_time() {
        return delivery_end_time;
    }

    public void setDelivery_end_time(String delivery_end_time) {
        this.delivery_end_time = delivery_end_time;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public List<ShopTypeModel.ListBean> getShop_type() {
        return shop_type;
    }

    public void setShop_type(List<ShopTypeModel.ListBean> shop_type) {
        this.shop_type = shop_type;
    }

    public List<BusinessScopeModel> getBusiness_scope() {
        return business_scope;
    }

    public void setBusiness_scope(List<BusinessScopeModel> business_scope) {
        this.business_scope = business_scope;
    }
}
