/*
 * Stores a user's city in the local greenDAO database. Each row links a userid to a city_id, kept
 * here as text, and a display name.
 */
package com.garreria.zjrnewapp.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Local user's city
 */
@Entity
public class LocalUserCityModel {

    /**
     * With autoincrement, a null id passed to the constructor lets greenDAO assign the next key on
     * insert, while a non-null id targets that exact row.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userid;
    private String city_id;
    private String name;

    public LocalUserCityModel(Long id, String userid, String city_id, String name) {
        this.id = id;
        this.userid = userid;
        this.city_id = city_id;
        this.name = name;
    }

    public LocalUserCityModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
