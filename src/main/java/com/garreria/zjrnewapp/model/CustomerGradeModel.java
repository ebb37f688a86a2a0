/*
 * Serves both as a grade entry (rank id, name, icon and total) and as a container holding other
 * entries in its list. Every scalar field is a String, so total has to be parsed before it can be
 * summed or compared as a number.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * Customer grades
 */
public class CustomerGradeModel extends BaseActModel {

    private String rank_id;
    private String rank_name;
    private String icon;
    private String total;
    private List<CustomerGradeModel> list;

    public String getRank_id() {
        return rank_id;
    }

    public void setRank_id(String rank_id) {
        this.rank_id = rank_id;
    }

    public String getRank_name() {
        return rank_name;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<CustomerGradeModel> getList() {
        return list;
    }

    public void setList(List<CustomerGradeModel> list) {
        this.list = list;
    }
}
