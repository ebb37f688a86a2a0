/*
 * Holds a list of addresses on top of the code and message inherited from BaseActModel. Each
 * ListBean element carries one address: name, mobile, region names, street details, coordinates
 * and a default flag. Every value sits behind a plain getter/setter pair with no validation, so
 * whatever is set is returned unchanged.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Address list
 */
public class AddressListModel extends BaseActModel {

    /**
     * Stays null until setAddr_list is called, so readers must handle null separately from an
     * empty list.
     */
    private List<ListBean> addr_list;

    public List<ListBean> getAddr_list() {
        return addr_list;
    }

    public void setAddr_list(List<ListBean> addr_list) {
        this.addr_list = addr_list;
    }

    /**
     * Static nested and Serializable, so an element can be stored or passed on without its outer
     * list; every field is a String, so serializing it needs no further types.
     */
    public static class ListBean implements Serializable {
        private String addr_id;
        private String user_name;
        private String mobile;
        private String province_name;
        private String city_name;
        private String area_name;
        private String address;
        private String house_number;
        private String shop_name;
        /**
         * Coordinates are held as text, the same type PoiAddressBean returns, so values can pass
         * between the two without conversion.
         */
        private String longitude;
        private String latitude;
        /**
         * Kept as a String, not a boolean, so testing it needs a string comparison and a null
         * check, since it starts null.
         */
        private String is_default;

        public String getAddr_id() {
            return addr_id;
        }

        public void setAddr_id(String addr_id) {
            this.addr_id = addr_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHouse_number() {
            return house_number;
        }

        public void setHouse_number(String house_number) {
            this.house_number = house_number;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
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

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
