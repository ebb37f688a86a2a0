/*
 * Holds a page of receivable orders: list carries ReceivableListModel.ListBean rows and page
 * carries paging data, and both are null until set. The rows are plain holders, and nothing here
 * sums pay_money or filters by status.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 应收款列表
 */
public class ReceivableListModel extends BaseActModel {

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
     * Declares Serializable itself, so one row can be serialized apart from the wrapper. Other
     * models in this package define their own ListBean, so imports must name the outer class.
     */
    public static class ListBean implements Serializable {

        private String order_id;
        private String order_sn;
        private String createtime;
        /**
         * status is an int and reads 0 when never set.
         */
        private int status;
        private String pay_money;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }
    }
}
