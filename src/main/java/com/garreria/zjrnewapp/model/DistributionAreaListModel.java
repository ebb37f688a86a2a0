/*
 * Groups one city name with its list of child areas. Each area carries an id, a name and an int
 * is_check that reads 0 when it is unset. Changing the selection of an area means updating
 * is_check on that ChildrenBean, since the outer object keeps no separate selection.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Distribution areas
 */
public class DistributionAreaListModel extends BaseActModel {

    private String city_name;
    private List<ChildrenBean> children;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean {
        private String area_id;
        private String area_name;
        /**
         * An int, not a boolean, so any value other than the one callers test for counts as not
         * matching; the default is 0.
         */
        private int is_check;

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }
    }
}
