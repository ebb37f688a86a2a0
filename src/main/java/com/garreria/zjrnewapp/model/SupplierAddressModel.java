/*
 * Holds an address as three region identifiers, a joining string and a detail address. All are
 * Strings, read and written through plain accessors with no checks.
 */
package com.garreria.zjrnewapp.model;

/**
 * 供应商地址
 */
public class SupplierAddressModel extends BaseActModel {

    private String province_id;
    private String city_id;
    private String area_id;
    /**
     * joining is held apart from the three ids and from address, and nothing here keeps it in step
     * with them. Changing a region id leaves joining as it was.
     */
    private String joining;
    private String address;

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

    public String getJoining() {
        return joining;
    }

    public void setJoining(String joining) {
        this.joining = joining;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
