/*
 * Home entry for one recommended goods item. It adds ids, name, image, packaging unit and count,
 * guide and promotion prices and a purchase limit to HomeParentModel. getM_type is overridden to
 * return the fixed value "recommend", so reads ignore the inherited m_type field.
 */
package com.garreria.zjrnewapp.model;

public class HomeRecommendModel extends HomeParentModel {
    /**
     * setM_type still stores a value, but reads ignore it: after setM_type("banner"), getM_type()
     * still returns "recommend".
     */
    @Override
    public String getM_type() {
        return "recommend";
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    /**
     * Stored apart from price and original_cost; nothing here derives one from the others.
     */
    private String unit_price;

    /**
     * An int here, while attr_id values in GoodsDetailModel are Strings, so moving values between
     * the two needs a conversion.
     */
    private int attr_id;


    public int getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(int attr_id) {
        this.attr_id = attr_id;
    }



    public String getSpecification_id() {
        return specification_id;
    }

    public void setSpecification_id(String specification_id) {
        this.specification_id = specification_id;
    }

    private String  specification_id;

    /**
     * All prices, counts and limits in this class are Strings, and nothing here parses or checks
     * them.
     */
    private String goods_id;//商品ID
    private String goods_name;//名称
    private String goods_img;//包裝圖片

    public String getUnit_numbers() {
        return unit_numbers;
    }

    public void setUnit_numbers(String unit_numbers) {
        this.unit_numbers = unit_numbers;
    }
    /**
     * 包裝單位數量
     */
    private String unit_numbers;
    /**
     * 包裝單位
     */
    private String unit;
    /**
     * 指導售價
     */
    private String original_cost;
    /**
     * 促銷價格
     */
    private String price;

    /**
     * 限購
     */
    private String upper_limit;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOriginal_cost() {
        return original_cost;
    }

    public void setOriginal_cost(String original_cost) {
        this.original_cost = original_cost;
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

}
