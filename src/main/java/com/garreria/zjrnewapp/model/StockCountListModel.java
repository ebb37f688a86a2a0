/*
 * Holds one page of stock-count entries as a list of ListBean rows plus a PageModel. Each value is
 * set and read through plain accessors with no checks, so either one stays null until it is set.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 盘点列表
 */
public class StockCountListModel extends BaseActModel {

    /**
     * The getter hands back this same list reference, so code that adds or removes rows through it
     * changes this model's contents.
     */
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
     * One row of the page. Serializable lets it be written with Java serialization, because all of
     * its fields are Strings or primitives.
     */
    public static class ListBean implements Serializable {

        private String stock_id;
        private String stock_sn;
        private String date;
        /**
         * is_delete and status are ints, so an unset value reads as 0 rather than null.
         */
        private int is_delete;
        private int status;
        /**
         * Local selection flag, false by default. Because the accessors are isChecked/setChecked,
         * the bean property name is "checked", not "isChecked".
         */
        private boolean isChecked;

        public String getStock_id() {
            return stock_id;
        }

        public void setStock_id(String stock_id) {
            this.stock_id = stock_id;
        }

        public String getStock_sn() {
            return stock_sn;
        }

        public void setStock_sn(String stock_sn) {
            this.stock_sn = stock_sn;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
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
