/*
 * Holds the detail of one stock count: date, stock_sn, remark, stock_count and inventory_count
 * strings, the creating and auditing admin names, two int flags, and the counted goods in map.
 * Every value is stored as set. stock_count and inventory_count are not compared with each other
 * or derived from the lines here.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 盘点详情
 */
public class StockCountDetailActModel extends BaseActModel {

    private String date;
    private String stock_sn;
    private String remark;
    /**
     * Both counts are strings, so the caller must parse them to find any difference and must
     * handle null when either is unset.
     */
    private String stock_count;
    private String inventory_count;
    private String create_admin_name;
    private String audit_admin_name;
    /**
     * is_delete and status read 0 when never set.
     */
    private int is_delete;
    private int status;
    /**
     * Despite its name, this is a java.util.List of StockGoodsListActModel, the same element type
     * as SaleReturnDetailActModel's map.
     */
    private List<StockGoodsListActModel> map;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStock_sn() {
        return stock_sn;
    }

    public void setStock_sn(String stock_sn) {
        this.stock_sn = stock_sn;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStock_count() {
        return stock_count;
    }

    public void setStock_count(String stock_count) {
        this.stock_count = stock_count;
    }

    public String getInventory_count() {
        return inventory_count;
    }

    public void setInventory_count(String inventory_count) {
        this.inventory_count = inventory_count;
    }

    public String getCreate_admin_name() {
        return create_admin_name;
    }

    public void setCreate_admin_name(String create_admin_name) {
        this.create_admin_name = create_admin_name;
    }

    public String getAudit_admin_name() {
        return audit_admin_name;
    }

    public void setAudit_admin_name(String audit_admin_name) {
        this.audit_admin_name = audit_admin_name;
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

    public List<StockGoodsListActModel> getMap() {
        return map;
    }

    public void setMap(List<StockGoodsListActModel> map) {
        this.map = map;
    }
}
