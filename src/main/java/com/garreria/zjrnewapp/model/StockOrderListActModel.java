/*
 * One class plays two roles. As the page wrapper it carries list and page; as a single order row
 * it carries the order, consignee and buyer fields plus a list of goods in map. The list is typed
 * as this same class, so each row is another instance whose own list and page stay null unless
 * set, and the wrapper's order fields go unused. Every accessor just stores or returns its field
 * with no validation. Being Serializable, an instance can be written with Java serialization only
 * if the values in its fields are serializable too.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 出库可选订单列表
 */
public class StockOrderListActModel extends BaseActModel implements Serializable {

    /**
     * Rows are instances of this same type. The getter returns this reference itself, so changes
     * made through it are changes to this model.
     */
    private List<StockOrderListActModel> list;
    private PageModel page;
    /**
     * order_id and status are ints and read as 0 when never set. The amounts and counts below are
     * kept as Strings, so they must be parsed before any arithmetic; compared as text, "10" sorts
     * before "9".
     */
    private int order_id;
    private String order_sn;
    private String delivery_time;
    private String createtime;
    private String consignee_address;
    private String consignee_name;
    private String consignee_mobile;
    private String pay_money;
    private String order_numbers;
    private String modify_numbers;
    private String goods_count;
    private String mobile;
    private String nickname;
    private int status;
    /**
     * Despite its name this field is a List, not a Map. It holds the StockGoodsListActModel
     * entries attached to this order row, and its getter returns the stored list.
     */
    private List<StockGoodsListActModel> map;

    public List<StockOrderListActModel> getList() {
        return list;
    }

    public void setList(List<StockOrderListActModel> list) {
        this.list = list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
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

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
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

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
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

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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
