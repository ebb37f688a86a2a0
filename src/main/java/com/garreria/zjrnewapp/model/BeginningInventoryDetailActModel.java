/*
 * Detail of one beginning-inventory record. Header values such as provider, date, total and status
 * sit beside a list of goods lines of type StockGoodsListActModel, all on top of the envelope
 * fields. Each accessor pair stores and returns its value unchanged.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Beginning inventory detail
 */
public class BeginningInventoryDetailActModel extends BaseActModel {

    private String provider_id;
    private String provider_name;
    private String date;
    /**
     * The total and the kind count are Strings, so they must be parsed before use; the class does
     * not check that summary_money matches the goods lines.
     */
    private String summary_money;
    private String goods_kind;
    private String create_admin_name;
    private String create_time;
    /**
     * status and is_delete are ints that read 0 when unset; the class gives no meaning to
     * particular values.
     */
    private int status;
    private int is_delete;
    /**
     * Despite its name, map holds a List, not a Map; it is null until setMap is called.
     */
    private List<StockGoodsListActModel> map;

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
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

    public List<StockGoodsListActModel> getMap() {
        return map;
    }

    public void setMap(List<StockGoodsListActModel> map) {
        this.map = map;
    }
}
