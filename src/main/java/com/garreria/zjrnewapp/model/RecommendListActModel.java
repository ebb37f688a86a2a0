/*
 * Holds one page of recommended goods: goods_list carries ListBean rows and page carries paging
 * data. Each row mixes values kept as given (ids, image, name, unit and price strings, and the
 * is_exist int) with isChecked, a selection flag that changes only through setChecked. The class
 * keeps no count of checked rows, so callers that need one must walk the list.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 今日推荐列表
 */
public class RecommendListActModel extends BaseActModel {

    private List<ListBean> goods_list;
    private PageModel page;

    public List<ListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<ListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public static class ListBean implements Serializable {

        private String goods_id;
        private String goods_img;
        private String goods_name;
        private String unit_numbers;
        private String unit;
        private String price;
        /**
         * is_exist is an int and reads 0 when never set, so an unset row looks the same as one
         * explicitly set to 0.
         */
        private int is_exist;
        /**
         * The accessors are isChecked() and setChecked(), so the JavaBean property name is
         * checked, not isChecked, and a mapper that works by property name uses that name. The
         * flag starts false.
         */
        private boolean isChecked;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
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

        public String getUnit_numbers() {
            return unit_numbers;
        }

        public void setUnit_numbers(String unit_numbers) {
            this.unit_numbers = unit_numbers;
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

        public int getIs_exist() {
            return is_exist;
        }

        public void setIs_exist(int is_exist) {
            this.is_exist = is_exist;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
