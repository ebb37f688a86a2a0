/*
 * Models category discounts in two levels: list holds ListBean top-level categories, and each
 * one's map field holds ListChildBean subcategories with their own rate. Rates live only on the
 * children, and nothing here derives a parent rate from them.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分类折扣
 */
public class SortDiscountModel extends BaseActModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String goods_category_id;
        private String name;
        /**
         * Despite the name, this is a java.util.List of ListChildBean, null when no subcategories
         * were set.
         */
        private List<ListChildBean> map;

        public String getGoods_category_id() {
            return goods_category_id;
        }

        public void setGoods_category_id(String goods_category_id) {
            this.goods_category_id = goods_category_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListChildBean> getMap() {
            return map;
        }

        public void setMap(List<ListChildBean> map) {
            this.map = map;
        }
    }

    /**
     * A sibling of ListBean, not nested inside it, so outside code refers to it as
     * SortDiscountModel.ListChildBean.
     */
    public static class ListChildBean implements Serializable {

        private String goods_category_id;
        private String name;
        /**
         * rate is an int, unlike the string rate in RankRateModel, and reads 0 when unset.
         */
        private int rate;

        public String getGoods_category_id() {
            return goods_category_id;
        }

        public void setGoods_category_id(String goods_category_id) {
            this.goods_category_id = goods_category_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }
    }
}
