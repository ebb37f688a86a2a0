/*
 * Holds the shop-type choices as a list of ListBean rows, each with type_id, type_name and
 * is_selected strings. There is no paging field.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺类型
 */
public class ShopTypeModel extends BaseActModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String type_id;
        private String type_name;
        /**
         * is_selected is a string, not a boolean, so checking it means comparing text. Nothing
         * here keeps only one row selected at a time.
         */
        private String is_selected;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }
    }
}
