/*
 * Holds one specification of a goods item, as serializable data with plain accessors. It carries
 * its own id and its goods id, a unit and unit id, quantity and limit fields, and a sale count.
 * Prices come as several tiers: the base price, three big-customer prices and a VIP price. The
 * spec's attributes are kept as a list of GoodsAttrModel.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description 商品规格
 */

public class ShopSpec implements Serializable {

    /**
     * Every price field is a String, so any arithmetic needs parsing first, and a null or
     * non-numeric value has to be handled by the caller.
     */
    private String big_customer_price;  //大客户价格
    /**
     * These two sit beside big_customer_price with their own accessors, and nothing in this class
     * relates the three values.
     */
    private String big_customer_price1;
    private String big_customer_price2;
    private String vip_price;  //vip价格

    /**
     * Numeric ids default to 0 when never set, so a 0 cannot be told apart from a missing value.
     */
    private int goods_spec_id;
    private int goods_id;
    /**
     * Both quantity fields are text, like the prices.
     */
    private String numbers;
    private String explain;
    private String attr_id;
    private String unit;
    private String unit_id;
    private String price;
    private String upper_limit;
    /**
     * has_sale is an int, unlike the text quantity fields above, and defaults to 0.
     */
    private int has_sale;
    private String attr_name;
    /**
     * Serializing a ShopSpec also serializes this list, so every GoodsAttrModel element must be
     * Serializable or writing fails with NotSerializableException.
     */
    private List<GoodsAttrModel> goodsAttrs;

    public String getBig_customer_price1() {
        return big_customer_price1;
    }

    public void setBig_customer_price1(String big_customer_price1) {
        this.big_customer_price1 = big_customer_price1;
    }

    public String getBig_customer_price2() {
        return big_customer_price2;
    }

    public void setBig_customer_price2(String big_customer_price2) {
        this.big_customer_price2 = big_customer_price2;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getBig_customer_price() {
        return big_customer_price;
    }

    public void setBig_customer_price(String big_customer_price) {
        this.big_customer_price = big_customer_price;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<GoodsAttrModel> getGoodsAttrs() {
        return goodsAttrs;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getGoodsAttrs.
     */
    public void setGoodsAttrs(List<GoodsAttrModel> goodsAttrs) {
        this.goodsAttrs = goodsAttrs;
    }

    public int getGoods_spec_id() {
        return goods_spec_id;
    }

    public void setGoods_spec_id(int goods_spec_id) {
        this.goods_spec_id = goods_spec_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(String attr_id) {
        this.attr_id = attr_id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUpper_limit() {
        return upper_limit;
    }

    public void setUpper_limit(String upper_limit) {
        this.upper_limit = upper_limit;
    }

    public int getHas_sale() {
        return has_sale;
    }

    public void setHas_sale(int has_sale) {
        this.has_sale = has_sale;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }
}
