/*
 * Holds a two-level list of goods types: each top-level entry has a name, an icon and an ArrayList
 * of children with ids and a selection flag. The outer model is not Serializable, but ListBean and
 * ChildBean are, so single entries can be serialized without the wrapper.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Goods types
 */
public class GoodsSortModel extends BaseActModel {

    private List<ListBean> goods_types;

    public List<ListBean> getGoods_types() {
        return goods_types;
    }

    public void setGoods_types(List<ListBean> goods_types) {
        this.goods_types = goods_types;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String icon;
        /**
         * Declared as ArrayList rather than List, so the setter only accepts an ArrayList, and any
         * other List implementation has to be copied into one first.
         */
        private ArrayList<ChildBean> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public ArrayList<ChildBean> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<ChildBean> children) {
            this.children = children;
        }

        public static class ChildBean implements Serializable {
            private String type_id;
            private String name;
            /**
             * Defaults to false for every child and is kept separately on each ChildBean instance.
             */
            private boolean isSelect;

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Named getIsSelect rather than isSelect, so bean-style property lookup sees this
             * property as isSelect instead of select.
             */
            public boolean getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
