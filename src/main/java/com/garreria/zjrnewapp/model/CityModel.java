/*
 * List of cities, each ListBean holding an int city id, the city name and the int id of its
 * province.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * City list
 */
public class CityModel extends BaseActModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int city_id;
        private String city_name;
        /**
         * province_id is an int here, while CompleteInfoModel keeps province_id and city_id as
         * Strings, so matching the two needs a conversion.
         */
        private int province_id;

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
    }
}
