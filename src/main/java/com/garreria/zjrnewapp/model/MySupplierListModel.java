/*
 * Models the supplier list by reusing one class at two levels. The outer object's mysupplier list
 * holds further MySupplierListModel instances, each describing one supplier through the shop_logo,
 * shop_name and status strings.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 我的供应商
 */
public class MySupplierListModel extends BaseActModel {

    /**
     * Unlike the other list responses, this one has no page field beside the list.
     */
    private List<MySupplierListModel> mysupplier;
    private String shop_logo;
    private String shop_name;
    private String status;

    public List<MySupplierListModel> getMysupplier() {
        return mysupplier;
    }

    public void setMysupplier(List<MySupplierListModel> mysupplier) {
        this.mysupplier = mysupplier;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
