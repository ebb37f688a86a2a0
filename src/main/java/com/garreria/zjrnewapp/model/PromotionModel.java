/*
 * Describes one promoted goods entry by its promotion, goods and specification ids, plus image,
 * name, unit and price strings. Every value is held as set and returned unchanged, with no
 * arithmetic or formatting. It does not extend BaseActModel and serves as a list element, as in
 * PromotionListModel.
 */
package com.garreria.zjrnewapp.model;

/**
 * 促销商品
 */
public class PromotionModel {

    private String prom_id;
    private String goods_id;
    private String specification_id;
    /**
     * attr_id is the one int here, so an unset value reads as 0, not null, and cannot be told
     * apart from an id of 0.
     */
    private int attr_id;
    private String goods_img;
    private String goods_name;
    private String unit;
    /**
     * price, unit_price, original_cost and upper_limit are strings. Compare or compute with them
     * only after parsing, because string order puts "10" before "9".
     */
    private String price;
    private String unit_price;
    private String original_cost;
    private String upper_limit;

    public String getProm_id() {
        return prom_id;
    }

    public void setProm_id(String prom_id) {
        this.prom_id = prom_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSpecification_id() {
        return specification_id;
    }

    public void setSpecification_id(String specification_id) {
        this.specification_id = specification_id;
    }

    public int getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(int attr_id) {
        this.attr_id = attr_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getOriginal_cost() {
        return original_cost;
    }

    public void setOriginal_cost(String original_cost) {
        this.original_cost = original_cost;
    }

    public String getUpper_limit() {
        return upper_limit;
    }

    public void setUpper_limit(String upper_limit) {
        this.upper_limit = upper_limit;
    }
}
