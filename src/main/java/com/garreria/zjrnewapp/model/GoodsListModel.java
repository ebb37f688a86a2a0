/*
 * Holds one page of goods entries together with its PageModel. Each ListBean is a flat product
 * record in which most values are Strings, including price. attr_id is the exception: a primitive
 * int. Code matching goods against attribute ids must therefore compare an int here with whatever
 * form the attribute source uses, and a missing attr_id reads as 0, not null.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Goods list
 */
public class GoodsListModel extends BaseActModel {

    private PageModel page;
    private List<ListBean> goods_list;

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

    public static class ListBean {
        private String goods_id;
        private String specification_id;
        /**
         * Unlike the other ids here it is an int, so it cannot be null, and a missing value is
         * indistinguishable from an explicit 0.
         */
        private int attr_id;
        private String name;
        private String preview_img;
        /**
         * Kept as text; arithmetic on it needs parsing, and a null or non-numeric value has to be
         * handled by the caller.
         */
        private String price;
        private String unit;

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
    }
}
