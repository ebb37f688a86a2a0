/*
 * One page of bill entries: page carries paging data and msg_list carries the entries, each
 * ListBean holding a title, a creation time, an amount and a type, all as Strings.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Bill detail
 */
public class BillDetailModel extends BaseActModel {

    private PageModel page;
    /**
     * msg_list is a separate field from the msg String inherited from BaseActModel; the two share
     * no value.
     */
    private List<ListBean> msg_list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<ListBean> getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(List<ListBean> msg_list) {
        this.msg_list = msg_list;
    }

    public static class ListBean {
        private String title;
        private String createtime;
        /**
         * money is text, so a sum over entries requires parsing each value first.
         */
        private String money;
        private String type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
