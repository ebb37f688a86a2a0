/*
 * One page of beginning-inventory records: page holds paging data in a PageModel, and list holds
 * the rows, each a ListBean with id, provider, date and status fields.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Beginning inventory list
 */
public class BeginningInventoryListModel extends BaseActModel {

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
        /**
         * purchase_id is a String, so rows must be compared with equals, not ==.
         */
        private String purchase_id;
        private String provider_name;
        private String date;
        /**
         * status and is_delete read 0 when unset, the same as an explicit 0.
         */
        private int status;
        private int is_delete;
        /**
         * checked starts false for every new row and only setChecked changes it, so a selection
         * kept here lasts only as long as the row object.
         */
        private boolean checked;

        public String getPurchase_id() {
            return purchase_id;
        }

        public void setPurchase_id(String purchase_id) {
            this.purchase_id = purchase_id;
        }

        public String getProvider_name() {
            return provider_name;
        }

        public void setProvider_name(String provider_name) {
            this.provider_name = provider_name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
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
