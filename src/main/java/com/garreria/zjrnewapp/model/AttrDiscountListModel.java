/*
 * One class serves as both the response and its elements: a top-level instance carries lists, and
 * each element holds an attribute id, a name and a rate, all as text.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Attribute discounts
 */
public class AttrDiscountListModel extends BaseActModel {

    private String attr_id;
    private String name;
    /**
     * Held as text, so it must be parsed before any arithmetic.
     */
    private String rate;
    private List<AttrDiscountListModel> lists;

    public String getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(String attr_id) {
        this.attr_id = attr_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public List<AttrDiscountListModel> getLists() {
        return lists;
    }

    public void setLists(List<AttrDiscountListModel> lists) {
        this.lists = lists;
    }
}
