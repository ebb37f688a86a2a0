/*
 * Holds one page of exchangeable items together with its PageModel, with each ListBean a flat
 * record. Every field of an item is a String, including score, inventory and total_limit. Any
 * check that compares a score against a balance, or an amount against the inventory, has to parse
 * the values first and deal with null or non-numeric text.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Exchange list
 */
public class ExchangeListModel extends BaseActModel {

    private PageModel page;
    private List<ListBean> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Held as text, so matching an item by id means an exact string comparison.
         */
        private String id;
        private String pic;
        private String coupons_title;
        private String prefer_money;
        private String full_reduc_money;
        private String effective_time;
        /**
         * score, inventory and total_limit are all Strings; comparing them as text gives the wrong
         * order, so "9" sorts after "10".
         */
        private String score;
        private String inventory;
        private String total_limit;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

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

        public String getEffective_time() {
            return effective_time;
        }

        public void setEffective_time(String effective_time) {
            this.effective_time = effective_time;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        public String getTotal_limit() {
            return total_limit;
        }

        public void setTotal_limit(String total_limit) {
            this.total_limit = total_limit;
        }
    }
}
