/*
 * A cart in two levels: shop_list groups items by shop, with each ListBean holding shop fields, a
 * check flag and a goods_list of ListChildBean entries, while page carries paging data. Every
 * accessor stores and returns its value unchanged, so the check flags on a shop and on its goods
 * are independent: setting one never updates the other. A caller that wants a checked shop to mean
 * all its goods are checked must keep the two in step itself.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Cart list
 */
public class CartListModel extends BaseActModel {

    private PageModel page;
    /**
     * Null until setShop_list is called; an empty list and null are different states.
     */
    private List<ListBean> shop_list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<ListBean> getShop_list() {
        return shop_list;
    }

    public void setShop_list(List<ListBean> shop_list) {
        this.shop_list = shop_list;
    }

    /**
     * Shop-level group; being static nested, it holds no reference to the outer CartListModel.
     */
    public static class ListBean {
        private String supplier_id;
        private String shop_name;
        private String shop_logo;
        /**
         * check starts false and changes only through setCheck; nothing here derives it from
         * goods_list.
         */
        private boolean check;
        private List<ListChildBean> goods_list;

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<ListChildBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<ListChildBean> goods_list) {
            this.goods_list = goods_list;
        }
    }

    /**
     * One cart line. Its ids are Strings except attr_id, which is an int and reads 0 when unset.
     */
    public static class ListChildBean {
        private String cart_id;
        private String goods_id;
        private String specification_id;
        private int attr_id;
        private String attr_name;
        private String name;
        private String preview_img;
        private String unit_numbers;
        private String unit;
        /**
         * price and origin_price are text, so a line total needs parsing: for example, price
         * "2.50" with number 4 gives 10.00 once parsed, and a null or non-numeric price must be
         * handled before that parse.
         */
        private String price;
        private String origin_price;
        /**
         * prom_id and prom_num are Strings with no link to price enforced; the class stores each
         * one independently.
         */
        private String prom_id;
        private String prom_num;
        private String promote_text;
        private String remark;
        /**
         * is_delete is a String here while status is an int, so the two flags need different
         * comparisons.
         */
        private String is_delete;
        /**
         * number is a primitive int that reads 0 when unset; setNumber accepts any int, including
         * negative values.
         */
        private int number;
        private int status;
        /**
         * checked starts false for each line and only setChecked changes it.
         */
        private boolean checked;

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSpecification_id() {
            return specification_id;
        }

        public void setSpecification_id(String specification_id) {
            this.specification_id = specification_id;
        }

        public int getAttr_id() {
            return attr_id;
        }

        public void setAttr_id(int attr_id) {
            this.attr_id = attr_id;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPreview_img() {
            return preview_img;
        }

        public void setPreview_img(String preview_img) {
            this.preview_img = preview_img;
        }

        public String getUnit_numbers() {
            return unit_numbers;
        }

        public void setUnit_numbers(String unit_numbers) {
            this.unit_numbers = unit_numbers;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getProm_id() {
            return prom_id;
        }

        public void setProm_id(String prom_id) {
            this.prom_id = prom_id;
        }

        public String getProm_num() {
            return prom_num;
        }

        public void setProm_num(String prom_num) {
            this.prom_num = prom_num;
        }

        public String getPromote_text() {
            return promote_text;
        }

        public void setPromote_text(String promote_text) {
            this.promote_text = promote_text;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
