/*
 * Carries the display fields of one goods item (cover image, name, current price, specs, attribute
 * name and number) as plain strings with accessors and no logic. It does not extend BaseActModel
 * and stands alone as a value holder.
 */
package com.garreria.zjrnewapp.model;

/**
 * 展示商品
 */
public class ShowGoodsModel {

    private String cover_img;
    private String name;
    private String current_price;
    private String specs;
    private String attr_name;
    /**
     * number is text, so parse it before counting and allow for null when it is unset.
     */
    private String number;

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
