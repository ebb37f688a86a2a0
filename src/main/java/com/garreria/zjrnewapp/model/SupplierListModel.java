/*
 * Holds a list of supplier shops. Each ShopBean carries a supplier id, a logo, a name and a local
 * selection flag, all read and written through plain accessors.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 供应商列表
 */
public class SupplierListModel extends BaseActModel {

    /**
     * There is no page field here, so the whole list arrives in one object. The getter returns
     * this list itself.
     */
    private List<ShopBean> shop;

    public List<ShopBean> getShop() {
        return shop;
    }

    public void setShop(List<ShopBean> shop) {
        this.shop = shop;
    }

    public static class ShopBean implements Serializable {

        private String supplier_id;
        private String shop_logo;
        private String shop_name;
        /**
         * False by default. The accessors isChecked/setChecked expose it as the bean property
         * "checked".
         */
        private boolean isChecked;

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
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

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
