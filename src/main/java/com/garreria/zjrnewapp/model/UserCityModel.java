/*
 * Cities of a user: the response's lists holds entries of this same class, each with city_id,
 * city_name, name and is_default. UserModel's city_list uses the same type for its entries.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 用户城市
 */
public class UserCityModel extends BaseActModel {

    private List<UserCityModel> lists;
    private String city_id;
    private String city_name;
    private String name;
    /**
     * Held as a String, not a boolean, so it is read exactly as received.
     */
    private String is_default;

    public List<UserCityModel> getLists() {
        return lists;
    }

    public void setLists(List<UserCityModel> lists) {
        this.lists = lists;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
