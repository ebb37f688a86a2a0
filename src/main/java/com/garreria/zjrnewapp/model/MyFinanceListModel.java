/*
 * Holds one page of the finance list. list contains ListBean rows and page holds the paging state,
 * the same list-plus-PageModel shape as the other list responses. Each row joins a buyer's profile
 * (head_img, nickname, mobile, address, remark) with two money strings, deal_money and
 * arear_money. It also carries a buyer_id identifying the buyer.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的财务列表
 */
public class MyFinanceListModel extends BaseActModel {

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

    /**
     * Serializable, so a single row can be passed on by itself.
     */
    public static class ListBean implements Serializable {

        private String head_img;
        private String remark;
        private String nickname;
        private String mobile;
        /**
         * Both money fields are strings, so a total across rows requires parsing each value first.
         */
        private String deal_money;
        private String arear_money;
        private String address;
        /**
         * buyer_id is the only identifier the row carries.
         */
        private String buyer_id;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }
    }
}
