/*
 * Holds one page of a listing with a page descriptor plus a list of ListBean rows. Each row
 * summarizes an outbound record under the same field names used by OrderOutBoundDetailActModel,
 * for example order_outbound_id, ob_sn and status. Each row also adds an isChecked flag that only
 * setChecked changes. getList returns the stored reference, so edits made through it change this
 * model.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

public class OrderOutBoundModel extends BaseActModel{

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

    /**
     * Implements Serializable, and all its fields are Strings or primitives, so a row serializes
     * without any other types being involved.
     */
    public static class ListBean implements Serializable {
        private int order_outbound_id;
        private String ob_sn;        //出库单号
        private String date;
        private String order_sn;
        private int warehouse_id;
        private int audit_time;
        private String create_admin_name;
        private String mobile;
        /**
         * Only 0 and 1 are documented, but setIs_delete stores any int as given.
         */
        private int is_delete;          // [0|未删除 1|已删除]
        /**
         * An unset status reads as 0, which is not among the documented codes.
         */
        private int status;             //订单状态 [1|创建订单 2|审核通过 3|审核不通过 4|已作废]
        private String remark;
        private String audit_admin_name;
        private int delete_time;
        private String delete_admin_name;
        /**
         * create_time is an int here, unlike the String createtime in OrderOutBoundDetailActModel.
         */
        private int create_time;
        /**
         * Defaults to false, and as a plain field it is serialized with the row.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getOrder_outbound_id() {
            return order_outbound_id;
        }

        public void setOrder_outbound_id(int order_outbound_id) {
            this.order_outbound_id = order_outbound_id;
        }

        public String getOb_sn() {
            return ob_sn;
        }

        public void setOb_sn(String ob_sn) {
            this.ob_sn = ob_sn;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public int getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreate_admin_name() {
            return create_admin_name;
        }

        public void setCreate_admin_name(String create_admin_name) {
            this.create_admin_name = create_admin_name;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public String getAudit_admin_name() {
            return audit_admin_name;
        }

        public void setAudit_admin_name(String audit_admin_name) {
            this.audit_admin_name = audit_admin_name;
        }

        public int getAudit_time() {
            return audit_time;
        }

        public void setAudit_time(int audit_time) {
            this.audit_time = audit_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public String getDelete_admin_name() {
            return delete_admin_name;
        }

        public void setDelete_admin_name(String delete_admin_name) {
            this.delete_admin_name = delete_admin_name;
        }

        public int getDelete_time() {
            return delete_time;
        }

        public void setDelete_time(int delete_time) {
            this.delete_time = delete_time;
        }
    }
}
