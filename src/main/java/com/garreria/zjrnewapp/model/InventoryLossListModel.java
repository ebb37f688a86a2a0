/*
 * Holds one page of inventory loss records together with its PageModel. Each ListBean mixes
 * Strings (id, serial, date, total) with the int flags status and is_delete and a boolean checked.
 * The two ints read 0 and checked reads false until set, and changing checked on one record leaves
 * every other record unchanged.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Inventory loss list
 */
public class InventoryLossListModel extends BaseActModel {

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
        private String loss_id;
        private String lo_sn;
        private String date;
        /**
         * Kept as text, so summing totals across records means parsing each value first.
         */
        private String total_numbers;
        private int status;
        /**
         * An int, not a boolean, so it holds whatever number it is given, and 0 is also its
         * default.
         */
        private int is_delete;
        private boolean checked;

        public String getLoss_id() {
            return loss_id;
        }

        public void setLoss_id(String loss_id) {
            this.loss_id = loss_id;
        }

        public String getLo_sn() {
            return lo_sn;
        }

        public void setLo_sn(String lo_sn) {
            this.lo_sn = lo_sn;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
