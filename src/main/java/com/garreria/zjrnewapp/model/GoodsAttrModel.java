/*
 * Lets one class act as a single attribute (id, name and a check flag that defaults to false) and
 * as a container of attributes through its list. It is Serializable, so the list assigned to it
 * must be serializable too for the whole object to serialize.
 */
package com.garreria.zjrnewapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Goods attributes
 */
public class GoodsAttrModel extends BaseActModel implements Serializable {

    private String attr_id;
    private String name;
    private boolean check;
    private List<GoodsAttrModel> list;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<GoodsAttrModel> getList() {
        return list;
    }

    public void setList(List<GoodsAttrModel> list) {
        this.list = list;
    }
}
