/*
 * Holds two option lists, goods attributes and spec numbers. Each entry carries an id, a display
 * value and a local isCheck flag. Both lists are returned as stored, so flags toggled on their
 * entries stay in this model.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品公共属性
 */
public class SupplierGoodsCommonModel extends BaseActModel {

    private List<GoodsAttrBean> goods_attr;
    private List<GoodsSpecNumberBean> goods_spec_number;

    public List<GoodsAttrBean> getGoods_attr() {
        return goods_attr;
    }

    public void setGoods_attr(List<GoodsAttrBean> goods_attr) {
        this.goods_attr = goods_attr;
    }

    public List<GoodsSpecNumberBean> getGoods_spec_number() {
        return goods_spec_number;
    }

    public void setGoods_spec_number(List<GoodsSpecNumberBean> goods_spec_number) {
        this.goods_spec_number = goods_spec_number;
    }

    /**
     * Serializable works for this bean as it stands, since its fields are Strings and a boolean.
     */
    public static class GoodsAttrBean implements Serializable {

        private String attr_id;
        private String name;
        /**
         * Selection flag, false by default. Because the accessors are isCheck/setCheck, the bean
         * property is "check"; the same holds in GoodsSpecNumberBean.
         */
        private boolean isCheck;

        public String getAttr_id() {
            return attr_id;
        }

        public void setAttr_id(String attr_id) {
            this.attr_id = attr_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }

    public static class GoodsSpecNumberBean implements Serializable {

        private String number_id;
        /**
         * number is held as a String, so it must be parsed before it can be used as a numeric
         * value.
         */
        private String number;
        private boolean isCheck;

        public String getNumber_id() {
            return number_id;
        }

        public void setNumber_id(String number_id) {
            this.number_id = number_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
