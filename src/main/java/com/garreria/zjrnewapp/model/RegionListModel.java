/*
 * Models a three-level region tree: each province ListBean holds a list of CityBean, and each city
 * holds a list of AreaBean. Every level has its own isSelect flag, false by default, so a chosen
 * province, city and area are marked on three separate objects. Nothing here clears sibling flags
 * or keeps the levels consistent, and selecting an area does not mark its city, so a caller must
 * reset old selections itself.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区列表
 */
public class RegionListModel extends BaseActModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String province_id;
        private String province_name;
        /**
         * The boolean is read through getIsSelect() rather than an is-prefixed getter, so the bean
         * property is isSelect. The same pattern repeats on CityBean and AreaBean.
         */
        private boolean isSelect;
        /**
         * May be null when no cities were set, so check for null before walking down to the areas.
         */
        private List<CityBean> _city;

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public List<CityBean> get_city() {
            return _city;
        }

        public void set_city(List<CityBean> _city) {
            this._city = _city;
        }

        /**
         * A nested static class, written RegionListModel.ListBean.CityBean outside this file,
         * which needs no enclosing instance.
         */
        public static class CityBean implements Serializable {

            private String city_id;
            private String city_name;
            private boolean isSelect;
            private List<AreaBean> _area;

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public boolean getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public List<AreaBean> get_area() {
                return _area;
            }

            public void set_area(List<AreaBean> _area) {
                this._area = _area;
            }

            /**
             * The leaf of the tree: it holds only an id, a name and the selection flag, with no
             * further list.
             */
            public static class AreaBean implements Serializable {

                private String area_id;
                private String area_name;
                private boolean isSelect;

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

                public boolean getIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }
            }
        }
    }
}
