/*
 * Holds the editable details of one goods item. These are the selected attribute and spec-number
 * ids as lists, plus unit, price, limit, text fields, status flags, category names and id, and a
 * preview image. Every value is a String or a list of Strings, set and read through plain
 * accessors with no validation or conversion.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 自定义商品详情
 */
public class SupplierCustomGoodsDetailModel extends BaseActModel {

    /**
     * The getters return these lists themselves, so adding an id through a returned list changes
     * this model. Either list is null until set.
     */
    private List<String> attr_ids;
    private List<String> spec_number_ids;
    /**
     * unit_id and unit are stored independently, so setting one does not update the other.
     */
    private String unit_id;
    private String unit;
    private String explain;
    /**
     * price and upper_limit are Strings, so they need parsing before any numeric comparison;
     * compared as text, "10" sorts before "9".
     */
    private String price;
    private String upper_limit;
    private String description;
    private String name;
    private String status;
    /**
     * status and is_standard are Strings rather than ints or booleans, so code testing them must
     * compare text.
     */
    private String is_standard;
    /**
     * Only the second category level has an id here; the first level is present by name alone.
     */
    private String category_name_one;
    private String category_name_two;
    private String category_id_two;
    private String preview_img;

    public List<String> getAttr_ids() {
        return attr_ids;
    }

    public void setAttr_ids(List<String> attr_ids) {
        this.attr_ids = attr_ids;
    }

    public List<String> getSpec_number_ids() {
        return spec_number_ids;
    }

    public void setSpec_number_ids(List<String> spec_number_ids) {
        this.spec_number_ids = spec_number_ids;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_standard() {
        return is_standard;
    }

    public void setIs_standard(String is_standard) {
        this.is_standard = is_standard;
    }

    public String getCategory_name_one() {
        return category_name_one;
    }

    public void setCategory_name_one(String category_name_one) {
        this.category_name_one = category_name_one;
    }

    public String getCategory_name_two() {
        return category_name_two;
    }

    public void setCategory_name_two(String category_name_two) {
        this.category_name_two = category_name_two;
    }

    public String getCategory_id_two() {
        return category_id_two;
    }

    public void setCategory_id_two(String category_id_two) {
        this.category_id_two = category_id_two;
    }

    public String getPreview_img() {
        return preview_img;
    }

    public void setPreview_img(String preview_img) {
        this.preview_img = preview_img;
    }
}
