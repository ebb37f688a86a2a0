/*
 * Holds a page of sales-return summaries: list carries ListBean rows and page carries paging data.
 * Each row keeps return_id, order_sn, date, total_numbers and two int flags as given. It also has
 * an isChecked selection flag that only setChecked changes.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 销售退货列表
 */
public class SaleReturnListModel extends BaseActModel {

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
     * Refer to this as SaleReturnListModel.ListBean, because other models in this package reuse
     * the name ListBean. It is Serializable on its own, so one row can be serialized apart from
     * the wrapper.
     */
    public static class ListBean implements Serializable {

        private String return_id;
        private String order_sn;
        private String date;
        private String total_numbers;
        private int is_delete;
        /**
         * is_delete and status read 0 when unset.
         */
        private int status;
        /**
         * With isChecked() and setChecked() the bean property is checked. It starts false and is
         * never derived from the other fields.
         */
        private boolean isChecked;

        public String getReturn_id() {
            return return_id;
        }

        public void setReturn_id(String return_id) {
            this.return_id = return_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTotal_numbers() {
            return total_numbers;
        }

        public void setTotal_numbers(String total_numbers) {
            this.total_numbers = total_numbers;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
