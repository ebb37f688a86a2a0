/*
 * Holds one supplier goods item: id, name, description, image, status, is_standard, two category
 * names with the second-level category id, and a list of ShopSpec entries in map. A local
 * isChecked flag marks the item as selected without touching its other fields. Being Serializable,
 * it can be written whole only if its ShopSpec entries and inherited state are serializable too.
 * Accessors store and return values unchanged.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 供应商商品详情
 */
public class SupplierGoodsDetailModel extends BaseActModel implements Serializable {

    private String goods_id;
    private String name;
    private String description;
    private String preview_img;
    /**
     * status and is_standard are Strings, so tests on them must compare text rather than numbers.
     */
    private String status;
    private String is_standard;
    private String category_name_one;
    private String category_name_two;
    private String category_id_two;
    /**
     * map is a List of ShopSpec, not a Map. Its getter returns the stored list, so edits made
     * through it change this item.
     */
    private List<ShopSpec> map;
    /**
     * False by default and changed only by setChecked. The bean property derived from these
     * accessors is "checked".
     */
    private boolean isChecked;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPreview_img() {
        return preview_img;
    }

    public void setPreview_img(String preview_img) {
        this.preview_img = preview_img;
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

    public List<ShopSpec> getMap() {
        return map;
    }

    public void setMap(List<ShopSpec> map) {
        this.map = map;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
