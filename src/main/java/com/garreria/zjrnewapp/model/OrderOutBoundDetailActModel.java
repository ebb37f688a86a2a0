/*
 * Holds one record identified by order_outbound_id and ob_sn. It keeps the linked order, the
 * warehouse, the creator, auditor and deleter ids, names and times, the consignee contact and
 * delivery values, the quantity strings, the payment amount and the StockGoodsListActModel items
 * in map. Times are stored in mixed forms: date, createtime and delivery_time are Strings, while
 * audit_time and delete_time are ints. The setters accept any value, including a status outside
 * the documented codes. No method derives one field from another.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

public class OrderOutBoundDetailActModel extends BaseActModel {

    private int order_outbound_id;
    private String ob_sn;        //出库单编号
    private String date;         //创建时间
    private String order_sn;     //订单编号
    private int warehouse_id;
    private String mobile;
    /**
     * An unset status reads as 0, which is not among the documented codes, so callers that switch
     * on this value see an unmatched case.
     */
    private int status;          // [1|创建订单 2|审核通过 3|审核不通过 4|已作废]
    private int create_admin_id;
    private String create_admin_name;
    /**
     * createtime is a String here, while OrderOutBoundModel.ListBean keeps create_time as an int,
     * so copying a value between the two needs a conversion.
     */
    private String createtime;
    private int audit_admin_id;        //审核人id
    private String audit_admin_name;   //审核人
    /**
     * audit_time and delete_time are 32-bit ints, which means they hold at most 2147483647. Each
     * reads as 0 when never set.
     */
    private int audit_time;
    private String remark;
    /**
     * is_delete is an int with no check, so any value is stored as given;
     * OrderOutBoundModel.ListBean documents the same field name.
     */
    private int is_delete;
    private int delete_admin_id;
    private String delete_admin_name;
    private int delete_time;
    /**
     * Despite its name, map is a List of line items, and getMap returns this stored reference
     * rather than a copy.
     */
    private List<StockGoodsListActModel> map;
    /**
     * order_numbers and modify_numbers are both text, so comparing or summing them requires the
     * caller to parse them first.
     */
    private String order_numbers;      //订单数量
    private String modify_numbers;     //调整数量
    private String consignee_name;      //收货人姓名
    private String consignee_mobile;
    private String consignee_address;
    private String delivery_time;      //要求到货时间
    /**
     * pay_money is text and is not derived from the items in map.
     */
    private String pay_money;

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public String getConsignee_mobile() {
        return consignee_mobile;
    }

    public void setConsignee_mobile(String consignee_mobile) {
        this.consignee_mobile = consignee_mobile;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getOrder_numbers() {
        return order_numbers;
    }

    public void setOrder_numbers(String order_numbers) {
        this.order_numbers = order_numbers;
    }

    public String getModify_numbers() {
        return modify_numbers;
    }

    public void setModify_numbers(String modify_numbers) {
        this.modify_numbers = modify_numbers;
    }

    public List<StockGoodsListActModel> getMap() {
        return map;
    }

    public void setMap(List<StockGoodsListActModel> map) {
        this.map = map;
    }

    public int getOrder_outbound_id() {
        return order_outbound_id;
    }

    public void setOrder_outbound_id(int order_outbound_id) {
        this.order_outbound_id = order_outbound_id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

    public int getCreate_admin_id() {
        return create_admin_id;
    }

    public void setCreate_admin_id(int create_admin_id) {
        this.create_admin_id = create_admin_id;
    }

    public String getCreate_admin_name() {
        return create_admin_name;
    }

    public void setCreate_admin_name(String create_admin_name) {
        this.create_admin_name = create_admin_name;
    }



    public int getAudit_admin_id() {
        return audit_admin_id;
    }

    public void setAudit_admin_id(int audit_admin_id) {
        this.audit_admin_id = audit_admin_id;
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

    public int getDelete_admin_id() {
        return delete_admin_id;
    }

    public void setDelete_admin_id(int delete_admin_id) {
        this.delete_admin_id = delete_admin_id;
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
