/*
 * Describes customers awaiting review, again as one class that nests itself. The outer instance
 * holds list, and each element is another NewCustomerListModel carrying head_img, nickname,
 * mobile, status and relevance_id.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 新客户审核列表
 */
public class NewCustomerListModel extends BaseActModel {

    /**
     * There is no paging field here, unlike MyCustomerListModel.
     */
    private List<NewCustomerListModel> list;
    private String head_img;
    private String nickname;
    private String mobile;
    private String status;
    /**
     * relevance_id also appears under the same name on MyCustomerListModel rows.
     */
    private String relevance_id;

    public List<NewCustomerListModel> getList() {
        return list;
    }

    public void setList(List<NewCustomerListModel> list) {
        this.list = list;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRelevance_id() {
        return relevance_id;
    }

    public void setRelevance_id(String relevance_id) {
        this.relevance_id = relevance_id;
    }
}
