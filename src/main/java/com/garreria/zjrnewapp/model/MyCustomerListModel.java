/*
 * Models the customer list response with one class used at two levels. The outer object carries
 * new_count, list and page, and each element of list is another MyCustomerListModel whose profile
 * and money fields describe one customer. Because the same type is reused, every instance has
 * every field, and a field not set at a given level stays null. All values, including money,
 * counts and status, are Strings.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 我的客户列表
 */
public class MyCustomerListModel extends BaseActModel {

    /**
     * new_count is text, so parse it before using it as a number.
     */
    private String new_count;
    private String relevance_id;
    private String head_img;
    private String affiliation;
    private String nickname;
    private String rank_name;
    private String mobile;
    /**
     * arear_money and deal_money are text. Summing "10.5" and "2", for example, needs both
     * converted first.
     */
    private String arear_money;
    private String deal_money;
    /**
     * status is compared as text. This class attaches no meaning to its values.
     */
    private String status;
    /**
     * Elements are the same type as the container, so each row also exposes list and page getters
     * of its own.
     */
    private List<MyCustomerListModel> list;
    /**
     * Paging for the outer list. Pass it to PageModel.update to carry the position forward.
     */
    private PageModel page;

    public String getNew_count() {
        return new_count;
    }

    public void setNew_count(String new_count) {
        this.new_count = new_count;
    }

    public String getRelevance_id() {
        return relevance_id;
    }

    public void setRelevance_id(String relevance_id) {
        this.relevance_id = relevance_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRank_name() {
        return rank_name;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArear_money() {
        return arear_money;
    }

    public void setArear_money(String arear_money) {
        this.arear_money = arear_money;
    }

    public String getDeal_money() {
        return deal_money;
    }

    public void setDeal_money(String deal_money) {
        this.deal_money = deal_money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<MyCustomerListModel> getList() {
        return list;
    }

    public void setList(List<MyCustomerListModel> list) {
        this.list = list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }
}
