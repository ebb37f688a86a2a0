/*
 * Holds the detail of one record identified by loss_id and lo_sn. It keeps header values such as
 * the dates, provider, creator and totals, the numeric status and is_delete codes, and the
 * StockGoodsListActModel line items in map. Totals arrive and stay as strings, and the class never
 * recomputes total_price, total_numbers or summary_money from the items in map. If those values
 * are set separately, they can therefore disagree with the items. Every accessor only stores or
 * returns a field.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

public class InventoryLossDetailActModel extends BaseActModel {

    private String loss_id;
    private String remark;
    private String date;
    /**
     * status and is_delete are ints, so they read as 0 when never set, and the setters accept any
     * int without checking it.
     */
    private int status;
    private int is_delete;
    private String provider_id;
    private String provider_name;
    private String create_time;       //递交发起盘点时间
    private String create_admin_name;
    private String goods_kind;        //商品种类
    /**
     * total_price and summary_money are both free-standing strings, and nothing here ties either
     * one to the other or to the items.
     */
    private String total_price;
    private String total_numbers;     //商品总件数
    /**
     * Despite its name, map is a List of line items. getMap returns this same reference, so edits
     * made through the returned list change this model.
     */
    private List<StockGoodsListActModel> map;
    private String audit_time;        //审核时间
    private String summary_money;
    /**
     * lo_sn sits next to loss_id as a second identifier; neither value is validated or derived
     * from the other.
     */
    private String lo_sn;

    public String getTotal_numbers() {
        return total_numbers;
    }

    public void setTotal_numbers(String total_numbers) {
        this.total_numbers = total_numbers;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getLo_sn() {
        return lo_sn;
    }

    public void setLo_sn(String lo_sn) {
        this.lo_sn = lo_sn;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public String getLoss_id() {
        return loss_id;
    }

    public void setLoss_id(String loss_id) {
        this.loss_id = loss_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getCreate_admin_name() {
        return create_admin_name;
    }

    public void setCreate_admin_name(String create_admin_name) {
        this.create_admin_name = create_admin_name;
    }

    public String getSummary_money() {
        return summary_money;
    }

    public void setSummary_money(String summary_money) {
        this.summary_money = summary_money;
    }

    public String getGoods_kind() {
        return goods_kind;
    }

    public void setGoods_kind(String goods_kind) {
        this.goods_kind = goods_kind;
    }

    public List<StockGoodsListActModel> getMap() {
        return map;
    }

    public void setMap(List<StockGoodsListActModel> map) {
        this.map = map;
    }
}
