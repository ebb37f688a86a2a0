/*
 * Holds a page of received payments. Each row names the payer by head_img and nickname and the
 * recording admin by create_admin_name, and adds create_time and money. list and page are
 * independent and null until assigned.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 已收款列表
 */
public class ReceivedListModel extends BaseActModel {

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
     * Serializable on its own, so a row can be serialized without the wrapper. It shares the name
     * ListBean with other models here, so refer to it as ReceivedListModel.ListBean.
     */
    public static class ListBean implements Serializable {

        private String head_img;
        private String nickname;
        private String create_admin_name;
        private String create_time;
        /**
         * money is kept as a string, so totals need parsing first.
         */
        private String money;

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

        public String getCreate_admin_name() {
            return create_admin_name;
        }

        public void setCreate_admin_name(String create_admin_name) {
            this.create_admin_name = create_admin_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
