/*
 * A flat region record holding province, city and area ids and one name, all strings. Unlike
 * RegionListModel it has no nesting and no selection flag. Which ids are set is left to the
 * caller, and unset ones stay null.
 */
package com.garreria.zjrnewapp.model;

/**
 * 地区
 */
public class RegionModel {

    private String proviceId;
    private String cityid;
    private String areaId;
    private String name;

    public String getProviceId() {
        return proviceId;
    }

    public void setProviceId(String proviceId) {
        this.proviceId = proviceId;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
