/*
 * Data holder for a sales-return detail answer. On top of BaseActModel it carries the return's
 * header fields, the order it belongs to, and the returned goods as StockGoodsListActModel rows
 * under map. Fields are read and written only through plain getters and setters, and the
 * snake_case names are kept as they stand.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 销售退货详情
 */
public class SaleReturnDetailActModel extends BaseActModel {

    private String date;
    private String return_sn;
    private int order_id;
    private String order_sn;
    private String remark;
    /**
     * Totals are held as text, not numbers, so any arithmetic on them needs parsing first.
     */
    private String total_numbers;
    private String goods_kind;
    private String create_admin_name;
    private String create_time;
    /**
     * Flags are plain ints; this class gives no meaning to their values.
     */
    private int is_delete;
    private int status;
    /**
     * Despite its name this is a List of goods rows, and it stays null until set.
     */
    private List<StockGoodsListActModel> map;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReturn_sn() {
        return return_sn;
    }

    public void setReturn_sn(String return_sn) {
        this.return_sn = return_sn;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTotal_numbers() {
        return total_numbers;
    }

    public void setTotal_numbers(String total_numbers) {
        this.total_numbers = total_numbers;
    }

    public String getGoods_kind() {
        return goods_kind;
    }

    public void setGoods_kind(String goods_kind) {
        this.goods_kind = goods_kind;
    }

    public String getCreate_admin_name() {
        return create_admin_name;
    }

    public void setCreate_admin_name(String create_admin_name) {
        this.create_admin_name = create_admin_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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
