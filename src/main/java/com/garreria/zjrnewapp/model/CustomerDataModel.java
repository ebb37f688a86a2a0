/*
 * Wraps a single customer record in customer_info, which stays null until it is set. The nested
 * bean is a flat set of String fields, so ids, amounts, the status and the pay-later flag are all
 * text. Numeric or yes/no checks on them need explicit parsing or comparison against the exact
 * strings the data uses, with null handled for any field that was never filled.
 */
package com.garreria.zjrnewapp.model;

/**
 * Customer data
 */
public class CustomerDataModel extends BaseActModel {

    private CustomerInfoBean customer_info;

    public CustomerInfoBean getCustomer_info() {
        return customer_info;
    }

    public void setCustomer_info(CustomerInfoBean customer_info) {
        this.customer_info = customer_info;
    }

    public static class CustomerInfoBean {
        /**
         * Held as a String, so lookups by buyer_id must match the text exactly, including any
         * leading zeros.
         */
        private String buyer_id;
        private String nickname;
        private String head_img;
        private String mobile;
        private String remark;
        private String rank_name;
        private String province_name;
        private String city_name;
        private String area_name;
        private String affiliation;
        /**
         * deal_money, arear_money and credit_line are all text, so comparing an amount against
         * credit_line means parsing both; string order would put "100" before "20".
         */
        private String deal_money;
        private String arear_money;
        private String credit_line;
        /**
         * A String rather than an int or enum, so callers compare it against literal text, and a
         * null status matches none of those values.
         */
        private String status;
        /**
         * A flag kept as text, not a boolean, so a null value and an unexpected string both fail
         * any equality check the caller makes.
         */
        private String is_paylater;

        public String getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRank_name() {
            return rank_name;
        }

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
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

        public String getAffiliation() {
            return affiliation;
        }

        public void setAffiliation(String affiliation) {
            this.affiliation = affiliation;
        }

        public String getDeal_money() {
            return deal_money;
        }

        public void setDeal_money(String deal_money) {
            this.deal_money = deal_money;
        }

        public String getArear_money() {
            return arear_money;
        }

        public void setArear_money(String arear_money) {
            this.arear_money = arear_money;
        }

        public String getCredit_line() {
            return credit_line;
        }

        public void setCredit_line(String credit_line) {
            this.credit_line = credit_line;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_paylater() {
            return is_paylater;
        }

        public void setIs_paylater(String is_paylater) {
            this.is_paylater = is_paylater;
        }
    }
}
