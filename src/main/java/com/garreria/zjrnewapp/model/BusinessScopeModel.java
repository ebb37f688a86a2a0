/*
 * The same class describes the response and its items. list holds further BusinessScopeModel
 * objects, and each carries a scope id, a label name and a selection marker.
 */
package com.garreria.zjrnewapp.model;

import java.util.List;

public class BusinessScopeModel extends BaseActModel {

    /**
     * The selection marker is a String, not a boolean, so callers compare it against the text
     * value the data uses.
     */
    private String is_selected;
    private List<BusinessScopeModel> list;

    public String getLable_name() {
        return lable_name;
    }

    public void setLable_name(String lable_name) {
        this.lable_name = lable_name;
    }

    private String lable_name;

    public String getScope_id() {
        return scope_id;
    }

    public void setScope_id(String scope_id) {
        this.scope_id = scope_id;
    }

    private String scope_id;


    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public List<BusinessScopeModel> getList() {
        return list;
    }

    public void setList(List<BusinessScopeModel> list) {
        this.list = list;
    }
}
