/*
 * Holds one search-history record in the local greenDAO database. The @Entity annotation maps the
 * class to a table whose columns are these seven fields, keyed by local_id. Each record ties a
 * searched goods_name, goods_id and spec_id to a userid, an int city_id and a search_mill value,
 * so one table can hold the histories of several users and cities. greenDAO builds rows through
 * the all-arguments constructor and the accessors, so a new column needs a field, a constructor
 * parameter and a getter/setter pair together.
 */
package com.garreria.zjrnewapp.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Local search history
 */
@Entity
public class LocalSearchHistoryModel {

    /**
     * Primary key. It is a String with no autoincrement, so the caller must set a value before
     * insert, and two records with the same local_id address the same row.
     */
    @Id
    private String local_id;
    private String userid;
    private String goods_name;
    private String goods_id;
    private String spec_id;
    private int city_id;
    private long search_mill;

    /**
     * Arguments follow the field order. goods_name, goods_id and spec_id share a type, so swapping
     * two of them still compiles.
     */
    public LocalSearchHistoryModel(String local_id, String userid, String goods_name, String goods_id, String spec_id, int city_id, long search_mill) {
        this.local_id = local_id;
        this.userid = userid;
        this.goods_name = goods_name;
        this.goods_id = goods_id;
        this.spec_id = spec_id;
        this.city_id = city_id;
        this.search_mill = search_mill;
    }

    public LocalSearchHistoryModel() {
    }

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public long getSearch_mill() {
        return search_mill;
    }

    public void setSearch_mill(long search_mill) {
        this.search_mill = search_mill;
    }
}
