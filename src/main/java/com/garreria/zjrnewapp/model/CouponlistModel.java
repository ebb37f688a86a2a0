/*
 * Holds one page of coupon entries together with its PageModel, on top of whatever BaseActModel
 * carries. The outer class only stores the list and the page, and each ListBean is a flat coupon
 * record. Unlike the beans in the order model, ListBean does not implement Serializable.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Coupon list
 */
public class CouponlistModel extends BaseActModel {

    private List<ListBean> list;
    private PageModel page;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public static class ListBean {
        private String coupons_title;
        /**
         * Both amounts are text; any check such as whether an order total reaches full_reduc_money
         * needs both values parsed.
         */
        private String prefer_money;
        private String full_reduc_money;
        private String category_name;
        private String begin_time;
        private String end_time;
        /**
         * Stored as a String, while the similar is_use below is an int: a missing is_can_use reads
         * as null, but a missing is_use reads as 0.
         */
        private String is_can_use;
        /**
         * A primitive int, so it can never be null; 0 is both its default and whatever value it is
         * given explicitly.
         */
        private int is_use;

        public String getCoupons_title() {
            return coupons_title;
        }

        public void setCoupons_title(String coupons_title) {
            this.coupons_title = coupons_title;
        }

        public String getPrefer_money() {
            return prefer_money;
        }

        public void setPrefer_money(String prefer_money) {
            this.prefer_money = prefer_money;
        }

        public String getFull_reduc_money() {
            return full_reduc_money;
        }

        public void setFull_reduc_money(String full_reduc_money) {
            this.full_reduc_money = full_reduc_money;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getIs_can_use() {
            return is_can_use;
        }

        public void setIs_can_use(String is_can_use) {
            this.is_can_use = is_can_use;
        }

        public int getIs_use() {
            return is_use;
        }

        public void setIs_use(int is_use) {
            this.is_use = is_use;
        }
    }
}
