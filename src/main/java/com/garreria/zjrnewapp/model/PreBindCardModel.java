/*
 * Carries a single string id on top of what BaseActModel provides.
 */
package com.garreria.zjrnewapp.model;

/**
 * 预绑卡
 */
public class PreBindCardModel extends BaseActModel {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
