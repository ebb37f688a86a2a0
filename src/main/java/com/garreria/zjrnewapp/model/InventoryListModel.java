/*
 * Holds one paged listing with a page descriptor and two lists of the same item type, one under
 * goods_list and one under enshrine_list. Each ListBean item carries goods, unit, attribute, price
 * and promotion values, most of them as strings, plus an isChecked flag that only setChecked
 * changes. The getters return the stored list references, so changes made to a returned list show
 * up in this model. No method checks or converts anything, so null and empty lists pass through
 * unchanged.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Adds the page and the two item lists on top of BaseActModel; every member is a plain field with
 * a getter and a setter.
 */
public class InventoryListModel extends BaseActModel {

    private PageModel page;
    /**
     * goods_list and enshrine_list share the ListBean type, so code that renders or selects items
     * from one list works on the other as well.
     */
    private List<ListBean> goods_list;
    private List<ListBean> enshrine_list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<ListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<ListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public List<ListBean> getEnshrine_list() {
        return enshrine_list;
    }

    public void setEnshrine_list(List<ListBean> enshrine_list) {
        this.enshrine_list = enshrine_list;
    }

    /**
     * Implements Serializable, and its fields are all Strings or primitives, so a whole item can
     * be serialized without any further types being serializable.
     */
    public static class ListBean implements Serializable {
        private String is_effect;
        private String goods_id;
        private String numbers;
        private String unit;
        private String unit_numbers;
        /**
         * attr_id is the only int in the item, so it reads as 0 when never set, while every String
         * field reads as null.
         */
        private int attr_id;
        private String attr_name;
        private String is_delete;
        private String status;
        /**
         * Defaults to false; setChecked is its only writer. Being a plain, non-transient field, it
         * is serialized along with the item.
         */
        private boolean isChecked;


        private String specification_id;
        private String enshrine_id;
        private String name;
        private String preview_img;
        /**
         * Price is kept as text, so any sum or comparison needs the caller to parse it first, and
         * a null price stays null.
         */
        private String price;

        public String getProm_id() {
            return prom_id;
        }

        public void setProm_id(String prom_id) {
            this.prom_id = prom_id;
        }

        /**
         * Declared after its own accessors; the position of a field in the class has no effect on
         * access or on the value returned.
         */
        private String prom_id;


        public String getIs_effect() {
            return is_effect;
        }

        public void setIs_effect(String is_effect) {
            this.is_effect = is_effect;
        }

        public int getAttr_id() {
            return attr_id;
        }

        public void setAttr_id(int attr_id) {
            this.attr_id = attr_id;
        }

        /**
         * The isChecked/setChecked pair follows the usual boolean accessor naming, with "is" in
         * place of "get".
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getSpecification_id() {
            return specification_id;
        }

        public void setSpecification_id(String specification_id) {
            this.specification_id = specification_id;
        }

        public String getEnshrine_id() {
            return enshrine_id;
        }

        public void setEnshrine_id(String enshrine_id) {
            this.enshrine_id = enshrine_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPreview_img() {
            return preview_img;
        }

        public void setPreview_img(String preview_img) {
            this.preview_img = preview_img;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getNumbers() {
            return numbers;
        }

        public void setNumbers(String numbers) {
            this.numbers = numbers;
        }

        public String getUnit_numbers() {
            return unit_numbers;
        }

        public void setUnit_numbers(String unit_numbers) {
            this.unit_numbers = unit_numbers;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
