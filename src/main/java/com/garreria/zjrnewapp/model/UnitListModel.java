/*
 * Holds a unit list: the same class is both the response, whose list holds the entries, and each
 * entry, with its unit_id, name and a selection flag.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

/**
 * 单位列表
 */
public class UnitListModel extends BaseActModel {

    private List<UnitListModel> list;
    private String unit_id;
    private String name;
    /**
     * Selection flag of an entry, false until setCheck changes it, and read back through
     * isCheck().
     */
    private boolean isCheck;

    public List<UnitListModel> getList() {
        return list;
    }

    public void setList(List<UnitListModel> list) {
        this.list = list;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
